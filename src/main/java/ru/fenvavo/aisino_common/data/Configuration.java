/*
 * Immutable settings produced by a builder: whether a PIN pad is used, a dictionary, and a PIN
 * length array.
 */
package ru.fenvavo.aisino_common.data;

import ru.fenvavo.aisino_common.dictionary.DictionaryAisino;

/**
 * Контейнер для хранения настроек
 */
public class Configuration {

    private final boolean pinpad;
    private final DictionaryAisino dictionaryAisino;
    private final byte[] pinLengthsArray;

    private Configuration(Builder builder) {
        this.pinpad = builder.pinpad;
        this.dictionaryAisino = builder.dictionaryAisino;
        this.pinLengthsArray = builder.pinLengthsArray;
    }

    public boolean isPinpad() {
        return pinpad;
    }

    public DictionaryAisino getDictionaryAisino() {
        return dictionaryAisino;
    }

    /**
     * Returns the stored array itself, so changes by a caller alter this configuration.
     */
    public byte[] getPinLengthsArray() {
        return pinLengthsArray;
    }

    public static class Builder {

        private boolean pinpad;
        private DictionaryAisino dictionaryAisino;
        /**
         * Used when pinLengthsArray is never called; pinpad defaults to false and the dictionary
         * to null.
         */
        private byte[] pinLengthsArray = new byte[]{0x04, 0x06};

        public Builder pinLengthsArray(byte[] pinLengthsArray) {
            // The array is kept by reference and null is accepted.
            this.pinLengthsArray = pinLengthsArray;
            return this;
        }

        public Builder pinpad(boolean pinpad) {
            this.pinpad = pinpad;
            return this;
        }

        public Builder dictionary(DictionaryAisino dictionaryAisino) {
            this.dictionaryAisino = dictionaryAisino;
            return this;
        }

        /**
         * Configurations built from one builder share the same array instance.
         */
        public Configuration build() {
            return new Configuration(this);
        }
    }
}
