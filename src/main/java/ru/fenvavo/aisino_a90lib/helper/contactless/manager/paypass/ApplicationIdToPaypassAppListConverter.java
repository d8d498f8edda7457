/*
 * Builds a PAYPASS_APPLIST record from an ApplicationId so that ContactlessPaypassManager.addAid
 * can register it with the PayPass kernel. forward fills the AID, version and limits from the
 * ApplicationId, and sets fixed kernel values and CVM capabilities from CrunchConstants. It copies
 * the risk-management data and the TACs only when they are present. backward always returns null,
 * so the conversion runs in one direction only.
 */
package ru.fenvavo.aisino_a90lib.helper.contactless.manager.paypass;

import com.melmerio.l2.PAYPASS_APPLIST;
import com.melmerio.utils.CommonConvert;

import ru.fenvavo.aisino_a90lib.constants.CrunchConstants;
import ru.fenvavo.aisino_a90lib.convert.ConverterDuo;
import ru.fenvavo.aisino_a90lib.utils.dukpt.Util;
import ru.fenvavo.aisino_common.data.ApplicationId;

public class ApplicationIdToPaypassAppListConverter implements ConverterDuo<ApplicationId, PAYPASS_APPLIST> {
    @Override
    public PAYPASS_APPLIST forward(ApplicationId app) {
        PAYPASS_APPLIST pay = new PAYPASS_APPLIST();

        // AidLen comes from getAidLength, not from the joined RID+PIX string, and it sets how many
        // BCD bytes the next line copies. It must not exceed the BCD output or pay.AID, or
        // arraycopy throws. For example, RID "A000000004" plus PIX "1010" is 14 hex digits, which
        // packs to 7 bytes, so AidLen should be 7.
        pay.AidLen = (byte) app.getAidLength();
        System.arraycopy(CommonConvert.ascStringToBCD(app.getRegisteredAppProviderId() + app.getProprietaryAppIdExtension()), 0, pay.AID, 0, pay.AidLen);
        // Only the first two BCD bytes of the version are copied, so "0002" gives 00 02. A version
        // shorter than four digits throws.
        System.arraycopy(CommonConvert.ascStringToBCD(app.getTerminalAppVersion()), 0, pay.Version, 0, 2);
        // This byte sequence, KernelConfig and MagStripeAVN are the same for every AID and do not
        // depend on the ApplicationId.
        System.arraycopy(new byte[]{(byte) 0x03, (byte) 0x9f, (byte) 0x6a, (byte) 0x04}, 0, pay.uDOL, 0, 4);
        pay.KernelID = KernelIdAnalizer.PAYPASS;
        pay.KernelConfig = 0x20;
        System.arraycopy(new byte[]{(byte) 0x00, (byte) 0x01}, 0, pay.MagStripeAVN, 0, 2);

        if (app.getTerminalRiskManagementData() != null) {
            // Risk data is stored with one leading length byte. For example, "1122334455667788"
            // packs to 8 bytes and is stored as 9 bytes starting with 08.
            byte[] array = getByteArrayWithLengthFromString(app.getTerminalRiskManagementData());
            System.arraycopy(array, 0, pay.RiskManData, 0, array.length);
        }

        if (app.getContactlessLimits() != null && app.getContactlessLimits().size() > 0) {
            // Only the first contactless limit entry is used. Each value is a decimal string, so a
            // null or non-numeric string makes Integer.parseInt throw. Both transaction limits,
            // with and without on-device CVM, receive the same value.
            pay.CVMLimit = Integer.parseInt(app.getContactlessLimits().get(0).getCvmRequiredLimit());
            pay.FloorLimit = Integer.parseInt(app.getContactlessLimits().get(0).getContactlessFloorLimit());
            pay.TransLimitNoODCVM = Integer.parseInt(app.getContactlessLimits().get(0).getContactlessTransactionLimit());
            pay.TransLimitODCVM = Integer.parseInt(app.getContactlessLimits().get(0).getContactlessTransactionLimit());
        }
        pay.MagCVMCapabilityCVM = CrunchConstants.ContactlessMagCvmSecondByteCapabilities;
        pay.MagCVMCapabilityNoCVM = CrunchConstants.ContactlessMagNoCvmSecondByteCapabilities;
        pay.CVMCapabilityCVM = CrunchConstants.ContactlessCvmSecondByteCapabilities;
        pay.CVMCapabilityNoCVM = CrunchConstants.ContactlessNoCvmSecondByteCapabilities;

        if (app.getTacDefault() != null) {
            // Each TAC is copied only when it is non-null, with its length equal to the BCD
            // output, so 10 hex digits give 5 bytes. Absent TACs keep the defaults of the new
            // record.
            byte[] bytes = CommonConvert.ascStringToBCD(app.getTacDefault());
            System.arraycopy(bytes, 0, pay.TACDefault, 0, bytes.length);
        }
        if (app.getTacDenial() != null) {
            byte[] bytes = CommonConvert.ascStringToBCD(app.getTacDenial());
            System.arraycopy(bytes, 0, pay.TACDenial, 0, bytes.length);
        }
        if (app.getTacOnline() != null) {
            byte[] bytes = CommonConvert.ascStringToBCD(app.getTacOnline());
            System.arraycopy(bytes, 0, pay.TACOnline, 0, bytes.length);
        }

        return pay;
    }

    // BCD bytes of the string, prefixed with their length
    private byte[] getByteArrayWithLengthFromString(String partValue) {
        byte[] array = CommonConvert.ascStringToBCD(partValue);
        return Util.concat(new byte[]{(byte) array.length}, array);
    }

    @Override
    public ApplicationId backward(PAYPASS_APPLIST appList) {
        return null;
    }
}
