package com.melmerio.utils;

import com.melmerio.trans.api.jni.C;

import java.nio.charset.Charset;

import ru.fenvavo.aisino_a90lib.utils.ByteUtils;

/**
 * Stand-in for the terminal SDK's CommonConvert: hex text and bytes, and the little-endian
 * images of the native structs. Hands on to the project's ByteUtils and to C.
 */
public class CommonConvert {

    /** Hex text to packed bytes, two digits a byte; an odd length is padded with F on the right. */
    public static byte[] ascStringToBCD(String s) {
        return ByteUtils.hexStringToBytes(s.length() % 2 == 0 ? s : s + "F");
    }

    public static byte[] hexStringToByte(String s) {
        return ByteUtils.hexStringToBytes(s);
    }

    /** Bytes to upper-case hex text, two digits a byte. */
    public static String bcdToASCString(byte[] b) {
        return ByteUtils.bytesToHexString(b);
    }

    public static String bytes2HexString(byte[] b) {
        return ByteUtils.bytesToHexString(b);
    }

    public static byte[] StringToBytes(String s) {
        return ByteUtils.stringToBytes(s);
    }

    /** The stand-in screen shows text in the platform's charset. */
    public static String getEncoding() {
        return Charset.defaultCharset().name();
    }

    public static byte[] shortToBytes(short v) {
        byte[] b = new byte[2];
        C.short2lArry(b, v);
        return b;
    }

    public static short bytesToShort(byte[] b) {
        return C.lArry2short(b);
    }

    public static byte[] intToBytes(int v) {
        byte[] b = new byte[4];
        C.int2lArry(b, v);
        return b;
    }

    public static int bytesToInt(byte[] b) {
        return C.lArry2int(b);
    }

    /** A native unsigned long: 4 bytes, low byte first. */
    public static byte[] longToBytes(long v) {
        return intToBytes((int) v);
    }

    public static long bytesToLong(byte[] b) {
        return C.lArry2int(b) & 0xFFFFFFFFL;
    }
}
