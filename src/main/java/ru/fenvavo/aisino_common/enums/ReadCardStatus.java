/*
 * Card-reading states carried by the read errors and by the card status callbacks.
 */
package ru.fenvavo.aisino_common.enums;

public enum ReadCardStatus {

    CompletingMobileInstruction,

    ReadCard,

    Fallback,

    PleaseRemoveCard,

    PleaseInsertCard,

    CardInserted,
}
