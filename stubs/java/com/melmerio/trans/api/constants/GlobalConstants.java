package com.melmerio.trans.api.constants;

/** Stand-in for the terminal SDK's GlobalConstants. */
public class GlobalConstants {

    /** The app's files directory, set at start-up. */
    public static String CurAppDir;
}
