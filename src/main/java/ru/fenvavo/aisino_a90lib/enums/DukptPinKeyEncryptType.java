/*
 * Pairs PLAIN with code 0 and ENCRYPT with code 1, both read through getCode.
 */
package ru.fenvavo.aisino_a90lib.enums;

public enum DukptPinKeyEncryptType {

    PLAIN(0),
    ENCRYPT(1);

    private int code;

    DukptPinKeyEncryptType(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }

}
