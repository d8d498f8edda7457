/*
 * Converts between hex strings and byte arrays by delegating both ways to the taglib StringUtils,
 * with no checks of its own.
 */
package ru.fenvavo.aisino_common.utils;

import ru.fenvavo.utils.emv.taglib.utils.StringUtils;

public class HexUtils {

    public static byte[] hexStringToByteArray(String hex) {
        return StringUtils.parseHexStr2Byte(hex);
    }

    /**
     * Uppercase, two hex digits per byte.
     */
    public static String byteArrayToHexString(byte[] bytes) {
        return StringUtils.toHexString(bytes);
    }
}
