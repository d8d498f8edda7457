/*
 * Wraps one string returned as encrypted data, set once at construction and logged together with
 * the base info text.
 */
package ru.fenvavo.aisino_common.command.results;

/**
 * Содержит зашифрованные данные
 */
@SuppressWarnings("unused")
public class EncryptByCustomSessionKeyCommandResultData extends CommandResultData {
    /** Зашифрованные данные */
    private final String encryptedData;

    public EncryptByCustomSessionKeyCommandResultData(String encryptedData) {
        this.encryptedData = encryptedData;
    }

    public String getEncryptedData() {
        return encryptedData;
    }

    @Override
    public String toString() {
        // Adds the base toString, so the output reads like "Encrypted data: X Info: Y".
        return String.format("Encrypted data: %s %s", encryptedData, super.toString());
    }
}
