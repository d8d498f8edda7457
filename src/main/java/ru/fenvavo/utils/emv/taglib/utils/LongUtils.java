/*
 * Long counterparts of the int hex helpers, plus an integer logarithm.
 */
package ru.fenvavo.utils.emv.taglib.utils;

public class LongUtils {

    public static String longToHex(long a){
        String hex= Long.toHexString(a);
        if(hex.length()< 2){
            hex = "0"+hex;
        }
        return hex;
    }

    /**
     * TagUtils uses this for long-form TLV lengths, e.g. 300 gives "12c", then "012c".
     */
    public static String longHexZeroPad(long a) {
        String hex= longToHex(a);
        if(hex.length()%2!=0){
            return "0"+hex;
        }
        return hex;
    }

    /**
     * Counts how many divisions by base reach zero, minus one, which gives floor(log base a). For
     * example, 255 in base 16 gives 1, 256 gives 2, and 0 gives -1.
     */
    public static long longLogWithBase(long a, long base) {
        if (base <= 0) throw new IllegalArgumentException("Base must me larger than 0");
        if (a < 0) throw new IllegalArgumentException("Value must me larger or equals 0");
        long result = -1;
        while (a > 0) {
            a /= base;
            result++;
        }
        return result;
    }

    public static long byteToLong(byte b) {
        return b & 0xFF;
    }
}
