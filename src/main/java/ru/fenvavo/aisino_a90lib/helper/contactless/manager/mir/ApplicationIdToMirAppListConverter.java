/*
 * Builds a MIR_APPLIST kernel application entry from an ApplicationId. It converts the identifier,
 * version and terminal action codes with CommonConvert and copies the resulting bytes into the
 * entry's fixed arrays, alongside the numeric contactless limits.
 */
package ru.fenvavo.aisino_a90lib.helper.contactless.manager.mir;

import com.melmerio.l2.MIR_APPLIST;
import com.melmerio.utils.CommonConvert;

import ru.fenvavo.aisino_a90lib.convert.ConverterDuo;
import ru.fenvavo.aisino_common.data.ApplicationId;

public class ApplicationIdToMirAppListConverter implements ConverterDuo<ApplicationId, MIR_APPLIST> {

    @Override
    public MIR_APPLIST forward(ApplicationId aid) {
        MIR_APPLIST applist = new MIR_APPLIST();
        // The AID length is narrowed to a byte and then bounds the copy below, so the converted
        // provider ID plus extension must yield at least that many bytes or System.arraycopy
        // throws IndexOutOfBoundsException.
        applist.AidLen = (byte) aid.getAidLength();
        byte[] data = CommonConvert.ascStringToBCD(aid.getRegisteredAppProviderId() + aid.getProprietaryAppIdExtension());
        System.arraycopy(data, 0, applist.AID, 0, applist.AidLen);
        data = CommonConvert.ascStringToBCD(aid.getTerminalAppVersion());
        // Exactly two bytes of the converted version are copied, so a shorter conversion result
        // throws IndexOutOfBoundsException.
        System.arraycopy(data, 0, applist.Version, 0, 2);

        applist.KernelID = 2;
        applist.KernelConfig = 32;

        // Only the first entry of the limits list is read; with a null or empty list the check
        // flags and limits stay as the new MIR_APPLIST holds them.
        if (aid.getContactlessLimits() != null && aid.getContactlessLimits().size() > 0) {
            applist.NoCVMLimitCheck = 1;
            // Integer.parseInt throws NumberFormatException for null or non-decimal text, so
            // "1000" gives 1000 but "10.00" fails the whole conversion.
            applist.NoCVMLimit = Integer.parseInt(aid.getContactlessLimits().get(0).getCvmRequiredLimit());
            applist.FloorLimitCheck = 1;
            applist.FloorLimit = Integer.parseInt(aid.getContactlessLimits().get(0).getContactlessFloorLimit());

            applist.CLCDCVMTransLimitCheck = 1;
            // Both the CDCVM and the no-CDCVM transaction limits take the same contactless
            // transaction limit value.
            applist.CLCDCVM_TransLimit = Integer.parseInt(aid.getContactlessLimits().get(0).getContactlessTransactionLimit());
            applist.CLNOCDCVMTransLimitCheck = 1;
            applist.CLNOCDCVM_TransLimit = Integer.parseInt(aid.getContactlessLimits().get(0).getContactlessTransactionLimit());
        }

        // Each TAC is copied only when present, using the converted length, so a null TAC leaves
        // that array as constructed.
        if (aid.getTacDefault() != null) {
            byte[] tac_tmp = CommonConvert.ascStringToBCD(aid.getTacDefault());
            System.arraycopy(tac_tmp, 0, applist.TACDefault, 0, tac_tmp.length);
        }

        if (aid.getTacDenial() != null) {
            byte[] tac_tmp = CommonConvert.ascStringToBCD(aid.getTacDenial());
            System.arraycopy(tac_tmp, 0, applist.TACDenial, 0, tac_tmp.length);
        }

        if (aid.getTacOnline() != null) {
            byte[] tac_tmp = CommonConvert.ascStringToBCD(aid.getTacOnline());
            System.arraycopy(tac_tmp, 0, applist.TACOnline, 0, tac_tmp.length);
        }

        return applist;
    }

    @Override
    public ApplicationId backward(MIR_APPLIST MIR_APPLIST) {
        return null;
    }


}
