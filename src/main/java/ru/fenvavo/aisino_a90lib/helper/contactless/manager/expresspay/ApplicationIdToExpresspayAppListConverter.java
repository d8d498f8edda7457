/*
 * Builds an ExpressPay kernel application entry from an ApplicationId. The AID and version strings
 * are converted to bytes and copied into fixed arrays, and the kernel id and config get fixed
 * values. The contactless limits and terminal action codes are copied only when present.
 * ContactlessExpresspayManager.addAid passes the result to the kernel.
 */
package ru.fenvavo.aisino_a90lib.helper.contactless.manager.expresspay;

import com.melmerio.l2.AMEX_APPLIST;
import com.melmerio.utils.CommonConvert;

import ru.fenvavo.aisino_a90lib.convert.ConverterDuo;
import ru.fenvavo.aisino_common.data.ApplicationId;

/**
 * Конвертер между {@link ApplicationId} и {@link AMEX_APPLIST}
 * Позволяет заполнить структуру, необходимую для дабавления ядру поддержки смарт-карт с
 * приложением платежной системы American Express
 * данными из {@link ApplicationId}
 */

public class ApplicationIdToExpresspayAppListConverter
        implements ConverterDuo<ApplicationId, AMEX_APPLIST> {

    @Override
    public AMEX_APPLIST forward(ApplicationId source) {

        AMEX_APPLIST tmp = new AMEX_APPLIST();

        // AidLen sets how many AID bytes are copied below, so it must not exceed the length of the
        // converted AID. A larger value, or a length above 127 that wraps negative, makes
        // arraycopy throw IndexOutOfBoundsException.
        tmp.AidLen = (byte) source.getAidLength();

        // The RID and the proprietary extension are concatenated before conversion, so the AID
        // bytes hold the RID first and the extension after it.
        byte[] appId = CommonConvert.ascStringToBCD(
                source.getRegisteredAppProviderId() +
                        source.getProprietaryAppIdExtension()
        );
        System.arraycopy(appId, 0, tmp.AID, 0, tmp.AidLen);

        byte[] version = CommonConvert.ascStringToBCD(source.getTerminalAppVersion());
        // Exactly two bytes are copied, so the converted version must be at least two bytes long,
        // or arraycopy throws.
        System.arraycopy(version, 0, tmp.Version, 0, 2);

        tmp.KernelID = 4;
        tmp.KernelConfig = 32;

        // Only the first limits entry is used, and all three checks are switched on together. Each
        // value must be a decimal integer string, because Integer.parseInt throws
        // NumberFormatException otherwise, including on null. With no entries, the check flags
        // stay as a new AMEX_APPLIST sets them.
        if (source.getContactlessLimits() != null && source.getContactlessLimits().size() > 0) {

            tmp.CVMLimitCheck = 1;
            tmp.CVMLimit = Integer.parseInt(
                    source.getContactlessLimits().get(0).getCvmRequiredLimit()
            );
            tmp.FloorLimitCheck = 1;
            tmp.FloorLimit = Integer.parseInt(
                    source.getContactlessLimits().get(0).getContactlessFloorLimit()
            );
            tmp.TransLimitCheck = 1;
            tmp.CLTransLimit = Integer.parseInt(
                    source.getContactlessLimits().get(0).getContactlessTransactionLimit()
            );
        }

        // Each action code is copied only when present, using the length the conversion produced;
        // an absent code leaves its array as constructed.
        if (source.getTacDefault() != null) {
            byte[] tacDefault = CommonConvert.ascStringToBCD(source.getTacDefault());
            System.arraycopy(tacDefault, 0, tmp.TACDefault, 0, tacDefault.length);
        }
        if (source.getTacDenial() != null) {
            byte[] tacDenial = CommonConvert.ascStringToBCD(source.getTacDenial());
            System.arraycopy(tacDenial, 0, tmp.TACDenial, 0, tacDenial.length);
        }
        if (source.getTacOnline() != null) {
            byte[] tacOnline = CommonConvert.ascStringToBCD(source.getTacOnline());
            System.arraycopy(tacOnline, 0, tmp.TACOnline, 0, tacOnline.length);
        }

        return tmp;
    }

    @Override
    public ApplicationId backward(AMEX_APPLIST source) {
        return null;
    }
}
