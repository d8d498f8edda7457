/*
 * Builds the kernel's EMV_APPLIST record for one contact application from an ApplicationId,
 * converting its string fields and copying them into the record's fixed byte arrays. The optional
 * fields are the risk-management data and the three TACs; a null value leaves the matching array
 * as the new EMV_APPLIST created it.
 */
package ru.fenvavo.aisino_a90lib.helper.contact.conversion;

import com.melmerio.l2.EMV_APPLIST;
import com.melmerio.utils.ByteUtils;
import com.melmerio.utils.CommonConvert;

import ru.fenvavo.aisino_a90lib.convert.ConverterDuo;
import ru.fenvavo.aisino_a90lib.utils.dukpt.Util;
import ru.fenvavo.aisino_common.data.ApplicationId;
import ru.fenvavo.aisino_common.data.ContactlessLimit;

public class ApplicationIdToEmvAppListConverter implements ConverterDuo<ApplicationId, EMV_APPLIST> {

    @Override
    public EMV_APPLIST forward(ApplicationId importData) {
        EMV_APPLIST data = new EMV_APPLIST();
        data.AidLen = (byte) importData.getAidLength();

        // Exactly AidLen bytes are copied from the converted RID followed by the PIX, so AidLength
        // must not be more than that conversion yields.
        ByteUtils.memcpy(data.AID,
                CommonConvert.ascStringToBCD(importData.getRegisteredAppProviderId() + importData.getProprietaryAppIdExtension()),
                data.AidLen);
        ByteUtils.memcpy(data.Version,
                CommonConvert.ascStringToBCD(importData.getTerminalAppVersion()),
                2);
        // The flag string is parsed as a decimal integer, and unlike the floor limit a bad value
        // is not caught and makes forward throw NumberFormatException.
        data.SelFlag = (byte) Integer.parseInt(importData.getAppSelectionFlag());
        data.FloorLimitCheck = 1;
        long floorLimit;
        // Only the first contactless limit entry is read. A null or empty list, a null entry or an
        // unparseable number all end in the catch, so the floor limit becomes 0.
        try {
            ContactlessLimit limits = importData.getContactlessLimits().get(0);
            floorLimit = Long.parseLong(limits.getContactlessFloorLimit());
        } catch (Exception e) {
            e.printStackTrace();
            floorLimit = 0L;
        }
        data.FloorLimit = (int) floorLimit;
        if (importData.getTerminalRiskManagementData() != null) {
            byte[] riskManData = getByteArrayWithLengthFromString(importData.getTerminalRiskManagementData());
            System.arraycopy(riskManData, 0, data.RiskManData, 0, riskManData.length);
        }
        if (importData.getTacDefault() != null) {
            byte[] tacDefault = CommonConvert.ascStringToBCD(importData.getTacDefault());
            System.arraycopy(tacDefault, 0, data.TACDefault, 0, tacDefault.length);
        }
        if (importData.getTacDenial() != null) {
            byte[] tacDenial = CommonConvert.ascStringToBCD(importData.getTacDenial());
            System.arraycopy(tacDenial, 0, data.TACDenial, 0, tacDenial.length);
        }
        if (importData.getTacOnline() != null) {
            byte[] tacOnline = CommonConvert.ascStringToBCD(importData.getTacOnline());
            System.arraycopy(tacOnline, 0, data.TACOnline, 0, tacOnline.length);
        }
        return data;
    }

    /**
     * Prefixes the converted bytes with one byte holding their count; for example, an 8-byte
     * conversion gives a 9-byte result whose first byte is 8.
     */
    private byte[] getByteArrayWithLengthFromString(String initString) {
        byte[] initArray = CommonConvert.ascStringToBCD(initString);
        byte[] arrayWithLength = new byte[]{(byte) initArray.length};
        return Util.concat(arrayWithLength, initArray);
    }

    @Override
    public ApplicationId backward(EMV_APPLIST importData) {
        return null;
    }
}
