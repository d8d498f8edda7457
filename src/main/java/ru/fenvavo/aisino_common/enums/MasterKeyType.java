/*
 * Three master key kinds, PK, AK and DK, with no attached data.
 */
package ru.fenvavo.aisino_common.enums;

public enum MasterKeyType {

    PK,

    AK,

    DK
}
