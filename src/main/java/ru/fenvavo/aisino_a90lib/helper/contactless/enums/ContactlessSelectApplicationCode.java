/*
 * Maps integer select codes to schemes. getByCode scans the constants in order and falls back to
 * Error for any unlisted code, so 7 gives PayPass and 5 gives Error.
 */
package ru.fenvavo.aisino_a90lib.helper.contactless.enums;

public enum ContactlessSelectApplicationCode {
    Error(-1), PayPass(7), PayWave(3), ExpressPay(8), QuickPass(9), Mir(10);
    private int code;

    ContactlessSelectApplicationCode(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }

    public static ContactlessSelectApplicationCode getByCode(int code){
        for (ContactlessSelectApplicationCode value : values()) {
            if(value.getCode() == code){
                return value;
            }
        }
        return Error;
    }
}
