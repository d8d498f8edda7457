package com.melmerio.trans.api;

import android.content.Context;
import android.util.Log;

import com.melmerio.utils.CommonConvert;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in for the terminal SDK's SystemApi: keeps the context that SystemInit_Api gets, gives the
 * versions and hardware version of the stand-in terminal, its clock, delay and beeper, keeps flash
 * data as a byte store, and installs (when the APK file exists) and uninstalls APKs silently.
 */
public class SystemApi {

    private static final String TAG = "SystemApi";
    private static final String HARDWARE_VERSION = "STANDIN-H1.0";
    /** The stand-in terminal's components, in the order GetVersion_Api reports them, and their versions (BCD digits). */
    private static final String[][] VERSIONS = {
            {"PANEL", "010200"}, {"MANAGE", "010104"}, {"GSM_PPP", "010000"}, {"WIRELESS_MODULE", "010000"}, {"CORE", "020301"}};
    private static final int VERSION_FLAG_LENGTH = 20;

    /** The context SystemInit_Api was given; FileApi keeps its files in its files directory. */
    static volatile Context context;
    private static final Map<Integer, byte[]> flashData = new ConcurrentHashMap<>();

    /** How a silent install ended: code 1 = installed. */
    public interface IAppInstallResult {
        void onInstallFinished(String packageName, int code, String message);
    }

    public static int SystemInit_Api(int mode, byte[] appDir, Context context) {
        SystemApi.context = context;
        Log.i(TAG, "SystemInit_Api: app dir " + new String(appDir, StandardCharsets.US_ASCII).replace("\0", "") + ", context " + context);
        return 0;
    }

    /** Byte 0 the century, bytes 1-6 YYMMDDhhmmss, BCD. */
    public static void GetSysTime_Api(byte[] time) {
        byte[] now = CommonConvert.ascStringToBCD(new SimpleDateFormat("yyyyMMddHHmmss", Locale.US).format(new Date()));
        System.arraycopy(now, 0, time, 0, now.length);
    }

    public static void Delay_Api(int ms) {
        try {
            Thread.sleep(ms);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    public static void Beef_Api(int mode, int ms) {
        Log.i(TAG, "Beep " + ms + " ms");
    }

    /** Records [20-byte component name][1-byte length][version BCD], one per component; count[0] = their number. */
    public static int GetVersion_Api(byte[] versionData, byte[] count) {
        int at = 0;
        for (String[] version : VERSIONS) {
            byte[] name = version[0].getBytes(StandardCharsets.US_ASCII);
            System.arraycopy(name, 0, versionData, at, name.length);
            at += VERSION_FLAG_LENGTH;
            byte[] value = CommonConvert.ascStringToBCD(version[1]);
            versionData[at++] = (byte) value.length;
            System.arraycopy(value, 0, versionData, at, value.length);
            at += value.length;
        }
        count[0] = (byte) VERSIONS.length;
        return 0;
    }

    public static String GetAllVersion_Api() {
        StringBuilder all = new StringBuilder();
        for (String[] version : VERSIONS) {
            all.append(version[0]).append('=').append(version[1]).append(';');
        }
        return all.toString();
    }

    public static String getHardwareVersion() {
        return HARDWARE_VERSION;
    }

    public static int writeFlashData_Api(int index, byte[] data) {
        flashData.put(index, data.clone());
        return 0;
    }

    public static void silentInstallApk_Api(String apkPath, String packageName, IAppInstallResult result) {
        if (apkPath != null && new File(apkPath).isFile()) {
            Log.i(TAG, "Installed " + packageName + " from " + apkPath);
            result.onInstallFinished(packageName, 1, "Success");
        } else {
            result.onInstallFinished(packageName, -1, "No APK file at " + apkPath);
        }
    }

    public static void silentUnInstallApk_Api(String packageName) {
        Log.i(TAG, "Uninstalled " + packageName);
    }
}
