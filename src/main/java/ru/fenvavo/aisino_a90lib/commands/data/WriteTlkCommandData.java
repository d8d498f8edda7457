/*
 * Carries a TLK index, the TLK value and a pinpad flag, built through Builder. keyLength is
 * derived from the key rather than supplied.
 */
package ru.fenvavo.aisino_a90lib.commands.data;

/**
 * Данные для записи TLK
 */
public class WriteTlkCommandData extends CommandData {

    /**
     * Индекс TLK
     */
    private int index;

    /**
     * Длина TLK
     */
    private int keyLength;

    /**
     * TLK
     */
    private String key;

    /**
     * Возвращать PINPAD
     */
    private boolean pinpad;

    public boolean isPinpad() {
        return pinpad;
    }

    public int getKeyLength() {
        return keyLength;
    }

    public String getKey() {
        return key;
    }

    public int getIndex() {
        return index;
    }

    private WriteTlkCommandData(Builder builder) {
        // index is an Integer in the Builder and is unboxed here, so a null index throws
        // NullPointerException.
        this.index = builder.index;
        this.key = builder.key;
        // Two characters count as one byte, so a 32-character key gives 16 and a 33-character key
        // also gives 16. A null key fails here.
        this.keyLength = key.length() / 2;
        this.pinpad = builder.pinpad;
    }

    public static class Builder {

        private Integer index;
        private String key;
        private boolean pinpad;

        public Builder(Integer index, String key) {
            this.index = index;
            this.key = key;
        }

        /**
         * Optional; if it is never called, pinpad stays false.
         */
        public Builder pinpad(boolean pinpad) {
            this.pinpad = pinpad;
            return this;
        }

        public WriteTlkCommandData build() {
            return new WriteTlkCommandData(this);
        }
    }

    @Override
    public String toString() {
        // Значение ключа не выводится
        return String.format("Key: %s", key == null ? "null" : "***");
    }
}
