/*
 * Three key variant kinds mapped to the integer codes 0, 1 and 2 through getCode.
 */
package ru.fenvavo.aisino_a90lib.enums;

public enum EncryptionKeyVarType {

    MAC(0),
    DES(1),
    PIN_DUKPT(2);

    private int code;

    EncryptionKeyVarType(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }

}
