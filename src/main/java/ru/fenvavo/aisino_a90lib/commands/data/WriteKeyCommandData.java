/*
 * Carries the inputs for writing one key: the key value, its declared length, the KCV mode and
 * expected KCV, and the source and destination key types. All six values are given together to the
 * Builder constructor. build copies them into the data object through the private constructor.
 * keyLength is taken as supplied and is not compared with the key string.
 */
package ru.fenvavo.aisino_a90lib.commands.data;

import ru.fenvavo.aisino_a90lib.enums.KcvCheckMode;
import ru.fenvavo.aisino_a90lib.enums.Key;

/**
 * Данные для записи ключа
 */
public class WriteKeyCommandData extends CommandData {

    /**
     * Ключ, который необходимо записать
     */
    private String key;

    /**
     * Длина ключа
     */
    private int keyLength;

    /**
     * Метод учета проверочных данных KCV
     */
    private KcvCheckMode kcvCheckMode;

    /**
     * Значение KCV ключа
     */
    private String kcvCheckBuf;

    /**
     * Тип исходного ключа
     */
    private Key srcKeyType;

    /**
     * Тип записываемого ключа
     */
    private Key dstKeyType;

    public int getKeyLength() {
        return keyLength;
    }

    public KcvCheckMode getKcvCheckMode() {
        return kcvCheckMode;
    }

    public String getKcvCheckBuf() {
        return kcvCheckBuf;
    }

    public Key getSrcKeyType() {
        return srcKeyType;
    }

    public Key getDstKeyType() {
        return dstKeyType;
    }

    public String getKey() {
        return key;
    }

    private WriteKeyCommandData(Builder builder) {
        this.keyLength = builder.keyLength;
        this.kcvCheckBuf = builder.kcvCheckBuf;
        this.kcvCheckMode = builder.kcvCheckMode;
        this.srcKeyType = builder.srcKeyType;
        this.dstKeyType = builder.dstKeyType;
        this.key = builder.key;
    }

    public static class Builder {

        private int keyLength;
        private KcvCheckMode kcvCheckMode;
        private Key srcKeyType;
        private Key dstKeyType;
        private String kcvCheckBuf;
        private String key;

        /**
         * No argument is checked, so null key types or a length that does not match the key pass
         * straight through to the command.
         */
        public Builder(String key, KcvCheckMode kcvCheckMode, String kcvCheckBuf, Key srcKeyType,
                       Key dstKeyType, int keyLength) {
            this.keyLength = keyLength;
            this.kcvCheckBuf = kcvCheckBuf;
            this.kcvCheckMode = kcvCheckMode;
            this.srcKeyType = srcKeyType;
            this.dstKeyType = dstKeyType;
            this.key = key;
        }

        public WriteKeyCommandData build() {
            return new WriteKeyCommandData(this);
        }
    }

    /**
     * The key is masked as *** unless it is null, and the KCV mode and KCV value are not printed.
     * Null key types print as the text null instead of calling name on them.
     */
    @Override
    public String toString() {
        // Значение ключа не выводится
        return String.format("Key: %s Key length: %s Source key: %s Destination key: %s",
                key == null ? "null" : "***", keyLength,
                srcKeyType == null ? "null" : srcKeyType.name(),
                dstKeyType == null ? "null" : dstKeyType.name());
    }
}
