/*
 * Contactless cardholder verification methods; toString returns the constant name exactly as
 * declared.
 */
package ru.fenvavo.aisino_common.enums;

public enum ContactlessCvm {

    NoCvm,

    Signature,

    OnlinePin,

    Ccv,

    Na;


    @Override
    public String toString() {
        return name();
    }

}
