package com.melmerio.trans.api;

import android.util.Log;

/**
 * Stand-in for the terminal SDK's LcdExApi, the PIN-pad display: what it would show goes to the
 * log.
 */
public class LcdExApi {

    private static final String TAG = "LcdExApi";

    public static void ScrClsEx_Api() {
        Log.i(TAG, "Screen cleared");
    }

    public static void ScrDispEx_Api(int row, int column, String text, int align) {
        Log.i(TAG, "Row " + row + ": " + text);
    }
}
