/*
 * Forwards a message to Timber at the priority named by a one-letter code, unless logging has been
 * switched off through the static flag.
 */
package ru.fenvavo.aisino_a90lib;

import timber.log.Timber;

class Logger {

    private enum Mode {
        V("v"),
        D("d"),
        E("e"),
        I("i"),
        W("w"),
        WTF("a");

        private String code;

        Mode(String code) {
            this.code = code;
        }

        public String getCode() {
            return code;
        }

        /**
         * A null or unrecognised code falls back to V, so log never fails on a bad mode; for
         * example "x" logs at verbose.
         */
        public static Mode getByCode(String code) {
            if (code == null) {
                return V;
            }
            for (Mode mode : Mode.values()) {
                if (mode.getCode().equals(code)) {
                    return mode;
                }
            }
            return V;
        }
    }

    /**
     * On by default; it is not volatile, so a change made on one thread may not be seen at once by
     * callers on another.
     */
    private static boolean enable = true;

    static void enable() {
        Logger.enable = true;
    }

    static void disable() {
        Logger.enable = false;
    }

    /**
     * The switch covers every Mode constant, so each call made while enabled reaches exactly one
     * Timber method under the given tag.
     */
    static void log(String mode, String tag, String message) {
        if (!enable) {
            return;
        }
        switch (Mode.getByCode(mode)) {
            case V:
                Timber.tag(tag).v(message);
                break;
            case D:
                Timber.tag(tag).d(message);
                break;
            case I:
                Timber.tag(tag).i(message);
                break;
            case WTF:
                Timber.tag(tag).wtf(message);
                break;
            case E:
                Timber.tag(tag).e(message);
                break;
            case W:
                Timber.tag(tag).w(message);
                break;
        }
    }

}
