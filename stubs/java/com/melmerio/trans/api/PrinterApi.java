package com.melmerio.trans.api;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the terminal SDK's PrinterApi, the receipt printer. It keeps the page - text lines
 * (bold ones between **), QR contents, logo sizes - and prints it as text to the log on
 * PrnStart_Api. Language, speed, font, italic and grey settings have no visible effect.
 */
public class PrinterApi {

    private static final String TAG = "PrinterApi";
    private static final List<String> page = new ArrayList<>();
    private static boolean bold;

    /** 0: ready. */
    public static int GetPrintState() {
        return 0;
    }

    public static synchronized void PrnClrBuff_Api() {
        page.clear();
    }

    public static int PrnOpen_Api(String name, Context context) {
        return 0;
    }

    public static void SetLang_Api(int language, int codePage) {
    }

    public static void PrnSpeedSet_Api(int speed) {
    }

    public static void setFontName_Api(String fontPath) {
    }

    public static void PrnSetFont_Api(int size, int style) {
    }

    public static void PrnFontSet_Api(int width, int height, int style) {
    }

    public static synchronized void printSetBlodText_Api(boolean isBold) {
        bold = isBold;
    }

    public static void printSetItalic_Api(float slant) {
    }

    public static void printSetGray_Api(int gray) {
    }

    public static synchronized void printAddText_Api(int fontSize, int align, String text) {
        page.add(bold ? "**" + text + "**" : text);
    }

    public static synchronized void printAddQrCode_Api(int align, int size, String content) {
        page.add("[QR " + size + ": " + content + "]");
    }

    public static synchronized int PrnLogo_Api(Bitmap logo) {
        page.add("[LOGO " + logo.getWidth() + "x" + logo.getHeight() + "]");
        return 0;
    }

    public static synchronized int PrnStart_Api() {
        Log.i(TAG, "---- page ----");
        for (String line : page) {
            Log.i(TAG, line);
        }
        Log.i(TAG, "---- end of page ----");
        return 0;
    }

    public static int printEnd_Api() {
        return 0;
    }

    public static void PrnClose_Api() {
    }
}
