package ru.fenvavo.aisino_a90lib.helper.contact.data;

/**
 * Mode to generate application cryptogram
 */
public enum GenACMode {
    /** Regular cryptogram request. Use this mode unless you are sure that you need another one*/
    Regular,
    /** Cryptogram request that asks for an AAC.*/
    WithAACCryptogram,
}
