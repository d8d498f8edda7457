/*
 * Int helpers for even-length hex output and unsigned byte reads.
 */
package ru.fenvavo.utils.emv.taglib.utils;

public class IntegerUtils {

    public static String int2Hex(int a) {
        String hex = Integer.toHexString(a);
        if (hex.length() < 2) {
            hex = "0" + hex;
        }
        return hex;
    }

    public static String int2HexZeroPad(int a) {
        String hex = int2Hex(a);
        // Only results longer than two characters can be odd here, e.g. 256 gives "100", then
        // "0100".
        if (hex.length() % 2 != 0) {
            return "0" + hex;
        }
        return hex;
    }

    public static int byteToInt(byte b) {
        return b & 0xFF;
    }

}
