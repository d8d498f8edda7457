/*
 * Builds a PAYWAVE_APPLIST from an ApplicationId for ContactlessPaywaveManager.addAid. It turns on
 * the status and zero-amount checks for every AID and enables the limit checks only when
 * contactless limits exist. backward returns null.
 */
package ru.fenvavo.aisino_a90lib.helper.contactless.manager.paywave;

import com.melmerio.l2.PAYWAVE_APPLIST;
import com.melmerio.utils.ByteUtils;
import com.melmerio.utils.CommonConvert;

import ru.fenvavo.aisino_a90lib.convert.ConverterDuo;
import ru.fenvavo.aisino_common.data.ApplicationId;

public class ApplicationIdToPaywaveAppListConverter implements ConverterDuo<ApplicationId, PAYWAVE_APPLIST> {
    @Override
    public PAYWAVE_APPLIST forward(ApplicationId app) {
        PAYWAVE_APPLIST pay = new PAYWAVE_APPLIST();
        pay.bStatusCheck = 1;
        pay.bZeroAmtCheck = 1;
        pay.ZeroAmtCheckOpt = 1;
        pay.AidLen = (byte)app.getAidLength();
        // memcpy copies AidLen bytes of the BCD-packed RID+PIX, so AidLen has to match that packed
        // length.
        ByteUtils.memcpy(pay.AID, CommonConvert.ascStringToBCD(app.getRegisteredAppProviderId() + app.getProprietaryAppIdExtension()), pay.AidLen);
        // The selection flag is a decimal string, so a null or non-numeric value makes parseInt
        // throw.
        pay.SelFlag = (byte)Integer.parseInt(app.getAppSelectionFlag());
        if (app.getContactlessLimits() != null && app.getContactlessLimits().size() > 0) {
            pay.bTransLimitCheck = 1;
            pay.bCVMLimitCheck = 1;
            pay.bFloorLimitCheck = 1;
            pay.bHasFloorLimit = 1;
            pay.TransLimit = Integer.parseInt(app.getContactlessLimits().get(0).getContactlessTransactionLimit());
            pay.CVMLimit = Integer.parseInt(app.getContactlessLimits().get(0).getCvmRequiredLimit());
            // Only the first limit entry is used, and its floor limit fills both FloorLimit and
            // TermFloorLimit.
            pay.FloorLimit = Integer.parseInt(app.getContactlessLimits().get(0).getContactlessFloorLimit());
            pay.TermFloorLimit = Integer.parseInt(app.getContactlessLimits().get(0).getContactlessFloorLimit());
        }

        return pay;
    }

    @Override
    public ApplicationId backward(PAYWAVE_APPLIST appList) {
        return null;
    }
}
