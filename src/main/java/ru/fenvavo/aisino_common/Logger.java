/*
 * Routes messages to android.util.Log at a level picked by a one-letter code. A global switch
 * guards it, and because that switch starts true, logging stays on until disable is called.
 */
package ru.fenvavo.aisino_common;

import android.util.Log;

@SuppressWarnings("unused")
class Logger {
    private static boolean enable = true;

    static void enable() {
        enable = true;
    }

    static void disable() {
        enable = false;
    }

    static void log(String stage, String className, String message) {
        if (!enable)
            return;

        // getByCode never returns null, so one of the cases below always runs. For example, the
        // code "x" matches nothing and logs through Log.v.
        Mode mode = Mode.getByCode(stage);

        switch (mode) {
            case D:
                Log.d(className, message);
                break;
            case E:
                Log.e(className, message);
                break;
            case I:
                Log.i(className, message);
                break;
            case V:
                Log.v(className, message);
                break;
            case W:
                Log.w(className, message);
                break;
            case WTF:
                Log.wtf(className, message);
                break;
        }
    }

    private enum Mode {
        V("v"),
        D("d"),
        E("e"),
        I("i"),
        W("w"),
        /**
         * WTF is picked by the code "a", so passing "wtf" falls back to verbose.
         */
        WTF("a");

        private String code;

        Mode(String code) {
            this.code = code;
        }

        public String getCode() {
            return code;
        }

        /**
         * Scans all six modes for an exact, case-sensitive match. So "D" does not match D and also
         * falls back to V.
         */
        public static Mode getByCode(String code) {
            if (code == null)
                return V;
            for (Mode mode : values()) {
                if (mode.getCode().equals(code))
                    return mode;
            }

            return V;
        }
    }

}
