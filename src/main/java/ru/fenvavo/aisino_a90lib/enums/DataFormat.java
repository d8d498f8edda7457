/*
 * Two data representations, ASCII and HEX, with no code attached to either.
 */
package ru.fenvavo.aisino_a90lib.enums;

public enum DataFormat {
    ASCII,
    HEX
}
