/*
 * Card interaction kinds; toString returns the constant's name exactly as declared.
 */
package ru.fenvavo.aisino_common.enums;

public enum CardInteractionType {

    MAGNETIC_STRIPE,

    EMV,

    MIFARE,

    CONTACTLESS_EMV,

    CONTACTLESS_TRACK;


    @Override
    public String toString() {
        return name();
    }
}
