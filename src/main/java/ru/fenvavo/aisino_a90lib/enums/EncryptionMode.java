/*
 * The codes differ from declaration order (ENCRYPT_EBC is 1, DECRYPT_EBC is 0), so pass getCode,
 * not ordinal().
 */
package ru.fenvavo.aisino_a90lib.enums;

public enum EncryptionMode {

    ENCRYPT_EBC(1),
    DECRYPT_EBC(0),
    ENCRYPT_CBC(3),
    DECRYPT_CBC(2);

    private int code;

    EncryptionMode(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }

}
