/*
 * Writes debug messages both to logcat and to per-tag text files on external storage, and formats
 * byte arrays as uppercase hex for logging. Everything sent through addLogString, log and baLog,
 * logcat included, depends on the logOn flag, while log2 always writes, into its own directory.
 */
package ru.quaralix.common;

import android.os.Environment;
import android.util.Log;

import java.io.BufferedWriter;
import java.io.FileOutputStream;
import java.io.OutputStreamWriter;
import java.text.SimpleDateFormat;
import java.util.Date;

public class GhLogger {
    /**
     * Starts false, so addLogString and the methods built on it do nothing until it is set.
     */
    private static boolean logOn;

    public static void    addLogString(String szSource, String szMsg)
    {
        if(!logOn)return;
        try {

            Log.v(szSource, "GH_LOGGER: "+szMsg);
            SimpleDateFormat sdf = new SimpleDateFormat("HH:mm:ss.SSS");
            String currentDateandTime = sdf.format(new Date());
            String sdCardPath = Environment.getExternalStorageDirectory().toString();
            // Opens the file in append mode on each call, one file per tag; failures such as a
            // missing logs directory are swallowed by the empty catch, after the logcat line has
            // already been written.
            FileOutputStream fos = new FileOutputStream(sdCardPath+"/strans/logs/log_java_"+szSource+".txt",true);

            BufferedWriter bw = new BufferedWriter(new OutputStreamWriter(fos));
            bw.write(currentDateandTime+": "+szMsg);
            bw.newLine();
            bw.close();
            fos.close();


        }catch (Exception e)
        {

        }

    }
    /**
     * Each byte becomes two uppercase hex digits, e.g. {0x0A, (byte)0xFF} gives "0AFF". With
     * logging off it returns an empty string even for null input; with it on, null gives null.
     */
    public static String  byteArrayToString(byte [] data)
    {
        String result="";
        if(!logOn)return result;
        if(data==null)return null;
        if(data.length==0)return "";
        for (int i = 0; i < data.length; i++)
        {
            String str = byteToString(data[i]);
            if(str.length()==1)
                str = "0"+str;

            result += str;
        }
        return result.toUpperCase();
    }
    public static void baLog(String tag, byte [] ba)
    {
        GhLogger.log(tag,byteArrayToString(ba));
    }
    public static void log(String tag,String msg)
    {
        GhLogger.addLogString(tag, msg);
    }
    /**
     * Shifts negative bytes into 0..255 before formatting, so (byte)0xFF, which is -1, becomes 255
     * and then "FF"; values below 16 give one digit, which the caller pads.
     */
    private static String byteToString(byte b)
    {
        int c = b;
        if (c < 0)
        {
            c += 256;
        }
        return Integer.toHexString(c).toUpperCase();
    }

    /**
     * Unlike addLogString this ignores logOn and writes under quaralix/logs instead of strans/logs.
     */
    public static void log2(String szSource, String szMsg)
    {
        try {

            Log.v(szSource, "GH_LOGGER: "+szMsg);
            SimpleDateFormat sdf = new SimpleDateFormat("HH:mm:ss.SSS");
            String currentDateandTime = sdf.format(new Date());
            String sdCardPath = Environment.getExternalStorageDirectory().toString();
            FileOutputStream fos = new FileOutputStream(sdCardPath+"/quaralix/logs/log_java_"+szSource+".txt",true);

            BufferedWriter bw = new BufferedWriter(new OutputStreamWriter(fos));
            bw.write(currentDateandTime+": "+szMsg);
            bw.newLine();
            bw.close();
            fos.close();


        }catch (Exception e)
        {

        }

    }
}
