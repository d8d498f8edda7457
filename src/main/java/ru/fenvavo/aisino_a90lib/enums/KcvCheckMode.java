/*
 * Four KCV check modes with the integer codes 0 to 3 in declaration order, passed on through
 * getCode.
 */
package ru.fenvavo.aisino_a90lib.enums;

public enum KcvCheckMode {

    NO_CHECK(0),
    PLAIN_KEY(1),
    PLAIN_KEY_ODD_VERIFICATION(2),
    DATA_PLAIN_TEXT(3);

    private int code;

    KcvCheckMode(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }

}
