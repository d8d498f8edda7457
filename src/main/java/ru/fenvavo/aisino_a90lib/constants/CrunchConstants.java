/*
 * Holds static settings for key slot indexes, key types, DES modes, PIN entry and contactless
 * transaction limits and capabilities, with no behaviour of its own.
 */
package ru.fenvavo.aisino_a90lib.constants;

public class CrunchConstants {
    public static final int masterDataKeyIndex = 6;
    public static final int masterMacKeyIndex = 5;
    public static final int masterPinKeyIndex = 0;

    public static final int SessionDataKeyIndex = 3;
    public static final int SessionMacKeyIndex = 2;
    public static final int SessionPinKeyIndex = 1;

    public static final String Ksn = "00000000000201000004";
    public static final String Bdk = "12345678901234567890123456789012";

    public static final int MasterKeyType = 1;
    public static final int MasterKeyIndex = 0;
    public static final int WorkingKeyType = 2;
    public static final int WorkingKeyDesMode = 3;

    /**
     * This is ClearDesMode with bit 7 added: (1<<7)|3 gives 131, while the clear mode is 3.
     */
    public static final int EncryptedDesMode = (1<<7)|3; // зашифрованный ключ
    public static final int ClearDesMode = 3; // clear-текст

    /**
     * Holds the two values 4 and 6.
     */
    public static final byte[] PinLengthes = {0x04, 0x06};
    public static final int KeyboardStyle = 6;
    /**
     * All three transaction limits share the same value, 100000000.
     */
    public static final int TransactionLimit = 100000000;
    public static final int TransactionODCVMLimit = 100000000;
    public static final int TransactionNoODCVMLimit = 100000000;
    public static final byte ContactlessNoCvmSecondByteCapabilities = (byte) 0x08;
    public static final byte ContactlessCvmSecondByteCapabilities = (byte) 0x60;
    /**
     * Both magnetic variants use 0xF0, while the two plain contactless values differ.
     */
    public static final byte ContactlessMagNoCvmSecondByteCapabilities = (byte) 0xF0;
    public static final byte ContactlessMagCvmSecondByteCapabilities = (byte) 0xF0;
    public static final byte TlkKeyIndex = 4;
}
