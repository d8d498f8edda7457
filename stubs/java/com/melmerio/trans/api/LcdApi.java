package com.melmerio.trans.api;

import android.util.Log;

/**
 * Stand-in for the terminal SDK's LcdApi, the terminal's screen and LEDs: what they would show
 * goes to the log.
 */
public class LcdApi {

    private static final String TAG = "LcdApi";
    /** The LEDs lit, as a mask (0x01 blue, 0x02 orange, 0x04 green, 0x08 red). */
    private static int ledsLit;

    public static void LcdInit(Object unused) {
        Log.i(TAG, "Screen ready");
    }

    public static synchronized void LedLightOn_Api(int mask) {
        ledsLit |= mask;
        Log.i(TAG, String.format("LEDs lit: 0x%02X", ledsLit));
    }

    public static synchronized void LedLightOff_Api(int mask) {
        ledsLit &= ~mask;
        Log.i(TAG, String.format("LEDs lit: 0x%02X", ledsLit));
    }

    public static void ScrCls_Api() {
        Log.i(TAG, "Screen cleared");
    }
}
