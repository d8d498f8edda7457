/*
 * Copies terminal settings from an EmvParamDataExternal into the l2 library's
 * COMMON_TERMINAL_PARAM, one field at a time. Each value is written only if it is non-null, so
 * unset inputs leave whatever the output already held. Single-byte fields are narrowed with
 * byteValue, which drops higher bits. Text fields are converted to bytes and copied into the start
 * of the output's existing arrays. Country and currency codes are first padded with '0' toward
 * four characters and then turned into bytes.
 */
package ru.fenvavo.aisino_a90lib.helper.contactless.manager;

import com.melmerio.l2.COMMON_TERMINAL_PARAM;

import java9.util.function.Function;

import ru.fenvavo.aisino_a90lib.utils.ByteUtils;
import ru.fenvavo.aisino_a90lib.utils.RefactorUtils;
import ru.fenvavo.aisino_a90lib.utils.StringUtils;
import ru.fenvavo.aisino_common.emv.EmvParamDataExternal;

public class EmvParamExternalToCommonParamsConverter {

    private static final char FillSymbol = '0';

    public void forward(EmvParamDataExternal input, COMMON_TERMINAL_PARAM output) {
        // A null input leaves the output completely unchanged.
        if (input == null) {
            return;
        }

        RefactorUtils.doIfNotNull(input.getTransType(),transactionType -> output.TransType = (byte) transactionType.getCode());
        RefactorUtils.doIfNotNull(input.getTerminalType(), (i) -> output.TerminalType = i.byteValue());
        RefactorUtils.doIfNotNull(input.getTransCurrExp(), (i) -> output.TransCurrExp = i.byteValue());
        RefactorUtils.doIfNotNull(input.getReferCurrExp(),(i) -> output.ReferCurrExp = i.byteValue());

        RefactorUtils.doIfNotNull(input.getMerchId(), i -> copyStringValueToArrayIfNotNull(i, ByteUtils::stringToBytes, output.MerchId));
        RefactorUtils.doIfNotNull(input.getMerchName(), i -> copyStringValueToArrayIfNotNull(i, ByteUtils::stringToBytes, output.MerchName));
        RefactorUtils.doIfNotNull(input.getTermId(), i -> copyStringValueToArrayIfNotNull(i, ByteUtils::stringToBytes, output.TermId));
        // StringUtils.fillString pads the code with FillSymbol to length 4 before
        // ByteUtils.hexStringToBytes converts the padded string.
        RefactorUtils.doIfNotNull(input.getCountryCode(), i -> copyStringValueToArrayIfNotNull(i, this::convertToBytesFilled2LengthValue, output.CountryCode));
        RefactorUtils.doIfNotNull(input.getTransCurrCode(), i -> copyStringValueToArrayIfNotNull(i, this::convertToBytesFilled2LengthValue, output.TransCurrCode));
        RefactorUtils.doIfNotNull(input.getReferCurrCode(), i -> copyStringValueToArrayIfNotNull(i, this::convertToBytesFilled2LengthValue, output.ReferCurrCode));
    }

    /**
     * Writes bytes.length bytes starting at index 0 and leaves the rest of the array untouched, so
     * a shorter value leaves stale bytes after it. A result longer than the target array makes
     * System.arraycopy throw IndexOutOfBoundsException.
     */
    private void  copyStringValueToArrayIfNotNull(String v, Function<String, byte[]> toBytes, byte[] array) {
        byte[] bytes = toBytes.apply(v);
        System.arraycopy(bytes, 0, array, 0, bytes.length);
    }

    private byte[] convertToBytesFilled2LengthValue(String s) {
        return ByteUtils.hexStringToBytes(StringUtils.fillString(s, FillSymbol, 4, true));
    }

}
