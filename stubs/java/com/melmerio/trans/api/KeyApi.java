package com.melmerio.trans.api;

import standin.Terminal;

/** Stand-in for the terminal SDK's KeyApi, the terminal's keys: the key pressed ({@link Terminal#KEY}). */
public class KeyApi {

    /** The key code of the key pressed, 0 when none is. */
    public static int GetKey_Api() {
        String key = Terminal.get(Terminal.KEY);
        return key == null ? 0 : Integer.parseInt(key);
    }

    /** Returns at once: a key, if one is pressed, is pressed already. */
    public static void WaitAnyKey_Api(int timeout) {
    }
}
