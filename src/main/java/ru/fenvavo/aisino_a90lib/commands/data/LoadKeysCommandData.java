/*
 * Carries three working keys (PIN, MAC and data) with an index for each, plus a master key index
 * and a DES mode. All eight values are given in one Builder constructor call, and build copies
 * them into the data object, which exposes them only through getters.
 */
package ru.fenvavo.aisino_a90lib.commands.data;

public class LoadKeysCommandData extends CommandData {

    /**
     * The fields are not final, but no setter exists, so they keep the values the Builder set.
     */
    private int masterKeyIndex;
    private int pinKeyIndex;
    private int macKeyIndex;
    private int dataKeyIndex;
    private String pinKey;
    private String macKey;
    private String dataKey;
    private int desMode;

    private LoadKeysCommandData(Builder builder) {
        this.masterKeyIndex = builder.masterKeyIndex;
        this.pinKeyIndex = builder.pinKeyIndex;
        this.macKeyIndex = builder.macKeyIndex;
        this.dataKeyIndex = builder.dataKeyIndex;
        this.pinKey = builder.pinKey;
        this.macKey = builder.macKey;
        this.dataKey = builder.dataKey;
        this.desMode = builder.desMode;
    }

    public String getMacKey() {
        return macKey;
    }

    public String getDataKey() {
        return dataKey;
    }

    public int getDataKeyIndex() {
        return dataKeyIndex;
    }

    public int getMacKeyIndex() {
        return macKeyIndex;
    }

    public String getPinKey() {
        return pinKey;
    }

    public int getMasterKeyIndex() {
        return masterKeyIndex;
    }

    public int getPinKeyIndex() {
        return pinKeyIndex;
    }

    public int getDesMode() {
        return desMode;
    }

    @Override
    public String toString() {
        // Prints the three key strings, MAC first, but none of the indices or the mode.
        return String.format("Mac key: %s PinKey: %s DataKey: %s", macKey, pinKey, dataKey);
    }

    public static class Builder {

        private int masterKeyIndex;
        private int pinKeyIndex;
        private int macKeyIndex;
        private int dataKeyIndex;
        private String pinKey;
        private String macKey;
        private String dataKey;
        private int desMode;

        /**
         * The order is four indices (master, PIN, MAC, data), then three key strings (PIN, MAC,
         * data), then desMode. Within the int run and the String run, swapped values pass
         * silently; for example, exchanging pinKeyIndex 2 and macKeyIndex 3 still compiles.
         */
        public Builder(int masterKeyIndex, int pinKeyIndex, int macKeyIndex,
                       int dataKeyIndex, String pinKey, String macKey,
                       String dataKey, int desMode) {
            this.pinKey = pinKey;
            this.macKey = macKey;
            this.dataKey = dataKey;
            this.masterKeyIndex = masterKeyIndex;
            this.pinKeyIndex = pinKeyIndex;
            this.macKeyIndex = macKeyIndex;
            this.dataKeyIndex = dataKeyIndex;
            this.desMode = desMode;
        }

        /**
         * Copies all eight values, so later use of this Builder does not affect the built object.
         */
        public LoadKeysCommandData build() {
            return new LoadKeysCommandData(this);
        }
    }
}
