/*
 * Carries a DES master key together with its slot index, a DES mode and a pinpad flag. The Builder
 * requires the key, index and mode up front, pinpad is set optionally by chaining, and build
 * copies all four into final fields.
 */
package ru.fenvavo.aisino_a90lib.commands.data;

public class LoadDesMasterKeyCommandData extends CommandData{

    private final int masterKeyIndex;
    private final int desMode;
    private final String masterKey;
    private final boolean pinpad;

    private LoadDesMasterKeyCommandData(Builder builder) {
        this.masterKeyIndex = builder.masterKeyIndex;
        this.desMode = builder.desMode;
        this.masterKey = builder.masterKey;
        this.pinpad = builder.pinpad;
    }

    public boolean isPinpad() {
        return pinpad;
    }

    public String getMasterKey() {
        return masterKey;
    }

    public int getMasterKeyIndex() {
        return masterKeyIndex;
    }

    public int getDesMode() {
        return desMode;
    }

    @Override
    public String toString() {
        // Only the master key is printed; the index, mode and pinpad flag are left out.
        return String.format("Master key: %s", masterKey);
    }

    public static class Builder {

        private int masterKeyIndex;
        private int desMode;
        private String masterKey;
        private boolean pinpad;

        /**
         * Parameter order is key, index, mode. Index and mode are both int, so swapping them still
         * compiles.
         */
        public Builder(String masterKey, int masterKeyIndex, int desMode) {
            this.masterKeyIndex = masterKeyIndex;
            this.desMode = desMode;
            this.masterKey = masterKey;
        }

        /**
         * If this is never called, pinpad stays false, the default for a boolean field; it returns
         * the same Builder so calls can chain.
         */
        public Builder pinpad(boolean pinpad) {
            this.pinpad = pinpad;
            return this;
        }

        public LoadDesMasterKeyCommandData build() {
            return new LoadDesMasterKeyCommandData(this);
        }

    }

}
