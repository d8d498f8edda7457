/*
 * Turns integer results of application selection into named outcomes. getByCode returns the first
 * constant whose code matches, so 500 gives Processing, and any unlisted code, such as 2, falls
 * back to Failed, the same constant that -1 maps to.
 */
package ru.fenvavo.aisino_a90lib.helper.contactless.enums;

public enum ContactlessSelectApplicationsCode {

    Ok(0), Failed(-1), Declined(-9),
    Terminated(-2), Processing(500),
    SelectNext(1), SeePhone(-112),
    Aborted(-10000);

    private int code;

    ContactlessSelectApplicationsCode(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }

    public static ContactlessSelectApplicationsCode getByCode(int code){
        for (ContactlessSelectApplicationsCode value : values()) {
            if(value.getCode() == code){
                return value;
            }
        }
        return Failed;
    }
}
