package com.melmerio.utils;

/** Stand-in for the terminal SDK's StringUtils; hands on to the project's fillString. */
public class StringUtils {

    /** Left-pads s with c to length n. */
    public static String FillStr(String s, char c, int n) {
        return ru.fenvavo.aisino_a90lib.utils.StringUtils.fillString(s, c, n, true);
    }
}
