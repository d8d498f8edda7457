/*
 * Reader error modes stored in GetCardDataError and ReadCardError.
 */
package ru.fenvavo.aisino_common.errors.enums;

public enum ReadCardErrorMode {

    CompletingMobileInstruction,

    Fallback,

    UseChip,

    GeneralError
}
