/*
 * Carries the inputs for writing a TIK: group index, encryption type, key, KSN, and KCV mode and
 * value. Builder gathers them, and build copies them into the object through the private
 * constructor. Unlike the supplied values, keyLength is computed from the key string itself.
 */
package ru.fenvavo.aisino_a90lib.commands.data;

import ru.fenvavo.aisino_a90lib.enums.DukptPinKeyEncryptType;
import ru.fenvavo.aisino_a90lib.enums.KcvCheckMode;

/**
 * Данные для записи TIK
 */
public class WriteTikCommandData extends CommandData {

    /**
     * Key group index, passed straight through from the Builder; no range is checked.
     */
    private int groupIndex;

    /**
     * Длина TIK
     */
    private int keyLength;

    /**
     * Метод шифрования
     */
    private DukptPinKeyEncryptType encryptType;

    /**
     * Проверочные данные KCV
     */
    private String kcvCheckBuf;

    /**
     * Метод учета проверочных данных KCV
     */
    private KcvCheckMode kcvCheckMode;

    /**
     * Ключ
     */
    private String key;

    /**
     * KSN
     */
    private String ksn;

    public int getKeyLength() {
        return keyLength;
    }

    public int getGroupIndex() {
        return groupIndex;
    }

    public DukptPinKeyEncryptType getEncryptType() {
        return encryptType;
    }

    public String getKey() {
        return key;
    }

    public String getKsn() {
        return ksn;
    }

    public KcvCheckMode getKcvCheckMode() {
        return kcvCheckMode;
    }

    public String getKcvCheckBuf() {
        return kcvCheckBuf;
    }

    private WriteTikCommandData(Builder builder) {
        this.groupIndex = builder.groupIndex;
        this.encryptType = builder.encryptType;
        this.key = builder.key;
        this.ksn = builder.ksn;
        this.kcvCheckBuf = builder.kcvCheckBuf;
        this.kcvCheckMode = builder.kcvCheckMode;
        // Counts two characters per byte, as for a hex string. A 32-character key gives 16, and an
        // odd length rounds down, so 33 also gives 16. A null key throws NullPointerException
        // here, so build fails.
        this.keyLength = key.length() / 2;
    }

    public static class Builder {

        private int groupIndex;
        private DukptPinKeyEncryptType encryptType;
        private String key;
        private String ksn;
        private KcvCheckMode kcvCheckMode;
        private String kcvCheckBuf;

        public Builder(int groupIndex, DukptPinKeyEncryptType encryptType, String key, String ksn,
                       KcvCheckMode kcvCheckMode, String kcvCheckBuf) {
            this.groupIndex = groupIndex;
            this.encryptType = encryptType;
            this.key = key;
            this.ksn = ksn;
            this.kcvCheckBuf = kcvCheckBuf;
            this.kcvCheckMode = kcvCheckMode;
        }

        public WriteTikCommandData build() {
            return new WriteTikCommandData(this);
        }
    }

    /**
     * The key is masked, but the KSN is printed as given. The KCV values and group index are left
     * out.
     */
    @Override
    public String toString() {
        // Значение ключа не выводится
        return String.format("Key: %s Ksn: %s EncryptionType: %s", key == null ? "null" : "***", ksn, encryptType == null ? "null" : encryptType.name());
    }
}
