package ru.fenvavo.aisino_common.enums;

/**
 * What must follow a transaction; UNKNOWN means its further fate is unknown.
 */
public enum CompleteAction {

    NO_REQUIRES,

    REVERSAL,

    ADVICE,

    /**
     * Не определено. Не известна дальнейшая судьба транзакции
     */
    UNKNOWN
}
