package com.melmerio.trans.api;

/** Stand-in for the terminal SDK's MathsApi: BCD conversions. */
public class MathsApi {

    /** Unpacks nDigits BCD digits of bcd into ASCII digits in asc. */
    public static void BcdToAsc_Api(byte[] asc, byte[] bcd, int nDigits) {
        Itwell.FormBcdToAsc(asc, bcd, nDigits);
    }

    /** Packs value as BCD, right-aligned, into the first len bytes of bcd; 0. */
    public static int LongToBcd_Api(byte[] bcd, int value, int len) {
        for (int i = len - 1; i >= 0; i--) {
            int lo = value % 10;
            value /= 10;
            bcd[i] = (byte) (((value % 10) << 4) | lo);
            value /= 10;
        }
        return 0;
    }
}
