/*
 * Two algorithm choices, MAC and TRIPLE_DES, for work with a custom key.
 */
package ru.fenvavo.aisino_common.enums;

public enum EncryptionByCustomKeyAlgorithm {

    MAC,

    TRIPLE_DES
}
