/*
 * Carries a DES session key with its own index, a master key index, a DES mode and a pinpad flag.
 * The Builder takes the key and the three ints in its constructor, pinpad is set optionally by
 * chaining, and build copies all five values into final fields that only getters expose.
 */
package ru.fenvavo.aisino_a90lib.commands.data;

public class LoadDesSessionKeyCommandData extends CommandData {

    private final int masterKeyIndex;
    private final String sessionKey;
    private final int desMode;
    private final int sessionKeyIndex;
    private final boolean pinpad;

    private LoadDesSessionKeyCommandData(Builder builder) {
        this.sessionKeyIndex = builder.sessionKeyIndex;
        this.sessionKey = builder.sessionKey;
        this.desMode = builder.desMode;
        this.masterKeyIndex = builder.masterKeyIndex;
        this.pinpad = builder.pinpad;
    }

    public boolean isPinpad() {
        return pinpad;
    }

    public int getMasterKeyIndex() {
        return masterKeyIndex;
    }

    public String getSessionKey() {
        return sessionKey;
    }

    public int getSessionKeyIndex() {
        return sessionKeyIndex;
    }

    public int getDesMode() {
        return desMode;
    }

    @Override
    public String toString() {
        // Prints all five fields, the session key included, as name=value pairs.
        return "LoadDesSessionKeyCommandData{" +
                "sessionKey='" + sessionKey + '\'' +
                ", sessionKeyIndex=" + sessionKeyIndex +
                ", masterKeyIndex=" + masterKeyIndex +
                ", desMode=" + desMode +
                ", pinpad=" + pinpad +
                '}';
    }

    public static class Builder {

        private int sessionKeyIndex;
        private int desMode;
        private String sessionKey;
        private int masterKeyIndex;
        private boolean pinpad;

        /**
         * The order is key, session index, master index, mode, with three adjacent ints. For
         * example, passing sessionKeyIndex 2 and masterKeyIndex 1 in swapped positions still
         * compiles and silently stores 2 as the master index.
         */
        public Builder(String sessionKey, int sessionKeyIndex, int masterKeyIndex,
                       int desMode) {
            this.sessionKeyIndex = sessionKeyIndex;
            this.desMode = desMode;
            this.sessionKey = sessionKey;
            this.masterKeyIndex = masterKeyIndex;
        }

        /**
         * Left unset, pinpad is false; returning this lets the call chain before build.
         */
        public Builder pinpad(boolean pinpad) {
            this.pinpad = pinpad;
            return this;
        }

        public LoadDesSessionKeyCommandData build() {
            return new LoadDesSessionKeyCommandData(this);
        }
    }

}
