/*
 * Two keyboard color styles keyed by the integer codes 6 and 7, with a lookup from code back to
 * style.
 */
package ru.fenvavo.aisino_a90lib.enums;

public enum KeyboardStyle {

    RED_WHITE(6),
    GREY_RED(7);

    private int code;

    KeyboardStyle(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }

    /**
     * Unmatched codes return RED_WHITE, so getByCode(0) gives the code-6 style.
     */
    public static KeyboardStyle getByCode(int code) {
        for (KeyboardStyle value : values()) {
            if (value.getCode() == code) {
                return value;
            }
        }

        return RED_WHITE;
    }

}
