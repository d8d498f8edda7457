package com.melmerio.utils;

import java.util.Arrays;

/**
 * Stand-in for the terminal SDK's ByteUtils: C-style copies, fills and zero-terminated strings
 * on byte arrays.
 */
public class ByteUtils {

    public static void memcpy(byte[] dst, int dstOff, byte[] src, int srcOff, int len) {
        System.arraycopy(src, srcOff, dst, dstOff, len);
    }

    public static void memcpy(byte[] dst, byte[] src, int len) {
        System.arraycopy(src, 0, dst, 0, len);
    }

    public static void memcpy(byte[] dst, byte[] src) {
        System.arraycopy(src, 0, dst, 0, src.length);
    }

    public static void memcpy(byte[] dst, String src, int len) {
        System.arraycopy(src.getBytes(), 0, dst, 0, len);
    }

    public static void memset(byte[] buf, int value, int len) {
        Arrays.fill(buf, 0, len, (byte) value);
    }

    /** 0 when the first len bytes are equal, else the difference of the first unequal pair. */
    public static int memcmp(byte[] a, byte[] b, int len) {
        for (int i = 0; i < len; i++) {
            if (a[i] != b[i]) {
                return (a[i] & 0xFF) - (b[i] & 0xFF);
            }
        }
        return 0;
    }

    /** Index of the first zero byte, or the length when there is none. */
    public static int strlen(byte[] s) {
        int i = 0;
        while (i < s.length && s[i] != 0) {
            i++;
        }
        return i;
    }

    /** Copies the text and a terminating zero when the buffer has room for it. */
    public static void strcpy(byte[] dst, String src) {
        byte[] b = src.getBytes();
        copyString(dst, b, b.length);
    }

    public static void strcpy(byte[] dst, byte[] src) {
        copyString(dst, src, strlen(src));
    }

    public static byte[] subBytes(byte[] src, int from) {
        return com.example.pppoo.aisinofiscaltest.utils.ByteUtils.subArray(src, from);
    }

    private static void copyString(byte[] dst, byte[] src, int len) {
        System.arraycopy(src, 0, dst, 0, len);
        if (len < dst.length) {
            dst[len] = 0;
        }
    }
}
