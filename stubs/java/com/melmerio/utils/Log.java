package com.melmerio.utils;

/** Stand-in for the terminal SDK's Log: writes to the Android log. */
public class Log {

    private static final String TAG = "SdkLog";

    public static void writeLog(String msg) {
        android.util.Log.d(TAG, msg);
    }

    public static void writeLog(Exception e) {
        android.util.Log.e(TAG, String.valueOf(e), e);
    }
}
