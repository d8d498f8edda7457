/*
 * Immutable holder pairing a key value and its session key type with the expected check value and
 * the master key type, as input for verifying the key's check value.
 */
package ru.fenvavo.aisino_common.data;

import android.support.annotation.NonNull;

import ru.fenvavo.aisino_common.enums.MasterKeyType;
import ru.fenvavo.aisino_common.enums.SessionKeyType;

/**
 * Класс-контейнер для хранения данных для проверки контрольной суммы для общих ключей платежей.
 */
public class CheckKcvData {

    private final String kcv;
    private final SessionKeyType keyType;
    private final String keyValue;
    private final MasterKeyType masterKeyType;

    public CheckKcvData(String kcv,
                        SessionKeyType keyType,
                        String keyValue,
                        MasterKeyType masterKeyType) {
        this.kcv = kcv;
        this.keyType = keyType;
        this.keyValue = keyValue;
        this.masterKeyType = masterKeyType;
    }

    public String getKcv() {
        return kcv;
    }

    public String getKeyValue() {
        return keyValue;
    }

    public SessionKeyType getKeyType() {
        return keyType;
    }

    public MasterKeyType getMasterKeyType() {
        return masterKeyType;
    }

    @NonNull
    @Override
    public String toString() {
        // Calls name() on both enums, so building this text throws NullPointerException if either
        // type was passed as null.
        return "kcv: " + kcv +
                "keyValue: " + keyValue +
                "keyType: " + keyType.name() +
                "masterKeyType: " + masterKeyType.name();
    }
}
