/*
 * Three session key kinds, PK, AK and DK, with no attached data.
 */
package ru.fenvavo.aisino_common.enums;

public enum SessionKeyType {

    PK,

    AK,

    DK
}
