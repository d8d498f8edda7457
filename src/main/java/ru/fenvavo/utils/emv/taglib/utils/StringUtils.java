/*
 * String and hex helpers for TLV handling. repeat builds padding, and several converters move
 * between byte arrays and hex text; they differ in letter case and in how they treat odd or null
 * input.
 */
package ru.fenvavo.utils.emv.taglib.utils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.text.ParseException;

public class StringUtils {

    public static String repeat( char c, int n){
        return repeat(Character.toString( c), n);
    }

    /**
     * Builds the result by binary doubling: current doubles on each pass and is appended whenever
     * the low bit of n is set. For "a" and n=5 it appends "a" (n=2), skips "aa" (n=1), then
     * appends "aaaa" (n=0), giving five a's.
     */
    public static String repeat(String s, int n){
        StringBuilder result = new StringBuilder();
        StringBuilder current = new StringBuilder(s);

        if(n < 0){
            throw new IllegalArgumentException("the given repetition count is smaller than zero!");
        }
        else if(n == 0){
            return "";
        }
        else{
            while(n > 0){
                n = accumulateRepeatedString(result, current.toString(), n);
                current.append(current.toString());
            }
        }

        return result.toString();
    }

    private static int accumulateRepeatedString(StringBuilder result, String s, int n){
        if(n % 2 != 0){
            result.append(s);
        }

        n /= 2;
        return n;
    }

    /**
     * Uppercase output, two characters per byte; null input gives null.
     */
    public static String bytesToHex(byte[] bytes) {
        if (bytes == null) {
            return null;
        }

        StringBuffer buffer = new StringBuffer();
        for (byte aByte : bytes) {
            buffer.append(byteToHex(aByte).toUpperCase());
        }
        return buffer.toString();
    }

    /**
     * Reads the stream to its end and hex-encodes it; any read failure gives null. The stream is
     * not closed here.
     */
    public static String hexInputStreamToString(InputStream inputStream) {
        byte[] result = null;

        try {
            result = readFully(inputStream);
        } catch (Exception e) {
        }

        if (result != null) {
            return bytesToHex(result);
        }

        return null;
    }

    /**
     * Decodes pairs of hex digits in either case, e.g. "9F02" to {0x9F, 0x02}. An odd length
     * throws ParseException with the length as the offset.
     */
    public static byte[] hexStringToByteArray(String str) throws ParseException {
        if (str == null) {
            return null;
        }

        int len = str.length();
        if (len % 2 != 0) {
            throw new ParseException("Hex string can't have odd length", len);
        }
        byte[] data = new byte[len / 2];

        for (int i = 0; i < len; i += 2) {
            data[i / 2] = (byte) ((Character.digit(str.charAt(i), 16) << 4)
                    + Character.digit(str.charAt(i + 1), 16));
        }
        return data;
    }

    /**
     * Lowercase, unlike bytesToHex, which uppercases it. The mask after the unsigned shift keeps
     * only the high nibble of the sign-extended byte.
     */
    public static String byteToHex(final byte b) {
        return new StringBuffer().append(toHexChar((b >>> 4) & 0x0F)).append(toHexChar(b & 0x0F))
                .toString();
    }

    public static char toHexChar(final int i) {
        return (i >= 0 && i <= 9) ? (char) ('0' + i) : (char) ('a' + (i - 10));
    }

    /**
     * Takes length/2 pairs, so a trailing odd character is dropped: "ABC" yields only 0xAB.
     */
    public static byte[] parseHexStr2Byte(String hexStr) {
        byte[] result = new byte[hexStr.length() >> 1];
        for (int i = 0; i < result.length; i++) {
            int hi = i << 1;
            result[i] = (byte) Integer.parseInt(hexStr.substring(hi, hi + 2), 16);
        }
        return result;
    }

    private final static String ucHexToChar = "0123456789ABCDEF";

    /**
     * For non-null input, gives the same uppercase output as bytesToHex, using the lookup table
     * above.
     */
    public static String toHexString(byte[] bytes) {
        int len = bytes.length;
        StringBuffer buf = new StringBuffer(len << 1);
        for (int j = 0; j < len; j++) {
            buf.append(ucHexToChar.charAt((bytes[j] & 0xFF) >> 4));
            buf.append(ucHexToChar.charAt(bytes[j] & 0x0F));
        }
        return buf.toString();
    }

    private static byte[] readFully(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[1024];

        for (; ; ) {
            int c = in.read(buffer);
            if (c == -1) {
                break;
            }
            out.write(buffer, 0, c);
        }
        return out.toByteArray();
    }
}
