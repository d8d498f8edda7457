package ru.fenvavo.aisino_a90lib.enums;

/**
 * ANSI MAC algorithm variants.
 */
public enum AnsiType {
    /**
     * Mapped to device calls by the constants themselves; no numeric code is attached.
     */
    X_9_9,
    X_9_19
}
