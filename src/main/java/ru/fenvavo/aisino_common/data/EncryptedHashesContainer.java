/*
 * Immutable holder for four hash strings set through a builder: a MAC and an EWK value plus an
 * auto-reversal variant of each.
 */
package ru.fenvavo.aisino_common.data;

/**
 * Container for storing hashes mac, encWorkingKey, autoReversalMac and autoReversalEwk.
 */
public class EncryptedHashesContainer {

    private final String mac;
    private final String autoReversalMac;
    private final String ewk;
    private final String autoReversalEwk;

    /**
     * Public, so it can also be called directly with a builder; the builder's current values are
     * read at this moment, and later builder calls do not affect this instance.
     */
    public EncryptedHashesContainer(Builder builder) {
        this.mac = builder.mac;
        this.autoReversalMac = builder.autoReversalMac;
        this.ewk = builder.ewk;
        this.autoReversalEwk = builder.autoReversalEwk;
    }

    public String getMac() {
        return mac;
    }

    public String getAutoReversalMac() {
        return autoReversalMac;
    }

    public String getEwk() {
        return ewk;
    }

    public String getAutoReversalEwk() {
        return autoReversalEwk;
    }

    @Override
    public String toString() {
        // Prints all four values as they are; unset ones appear as null.
        return "EncryptedHashesContainer{" +
                "mac='" + mac + '\'' +
                ", autoReversalMac='" + autoReversalMac + '\'' +
                ", ewk='" + ewk + '\'' +
                ", autoReversalEwk='" + autoReversalEwk + '\'' +
                '}';
    }

    /**
     * Every field is optional and stays null if its setter is never called; each setter returns
     * this builder for chaining, and build can be called repeatedly.
     */
    public static class Builder {

        private String mac;
        private String autoReversalMac;
        private String ewk;
        private String autoReversalEwk;

        public Builder() {
        }

        public Builder mac(String mac) {
            this.mac = mac;
            return this;
        }

        public Builder autoReversalMac(String autoReversalMac) {
            this.autoReversalMac = autoReversalMac;
            return this;
        }

        public Builder ewk(String ewk) {
            this.ewk = ewk;
            return this;
        }

        public Builder autoReversalEwk(String autoReversalEwk) {
            this.autoReversalEwk = autoReversalEwk;
            return this;
        }

        public EncryptedHashesContainer build() {
            return new EncryptedHashesContainer(this);
        }
    }
}
