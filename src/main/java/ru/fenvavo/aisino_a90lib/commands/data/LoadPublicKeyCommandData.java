/*
 * Wraps one PublicKey for a key-loading command; the private constructor means instances come from
 * the Builder, whose key build copies into the payload.
 */
package ru.fenvavo.aisino_a90lib.commands.data;

import ru.fenvavo.aisino_common.data.PublicKey;
import ru.fenvavo.aisino_common.utils.DisplayUtils;

public class LoadPublicKeyCommandData extends CommandData {

    private PublicKey publicKey;

    private LoadPublicKeyCommandData(Builder builder) {
        publicKey = builder.publicKey;
    }

    public PublicKey getPublicKey() {
        return publicKey;
    }

    @Override
    public String toString() {
        return String.format("PublicKey: %s", DisplayUtils.nullString(publicKey));
    }

    public static class Builder{

        private PublicKey publicKey;

        /**
         * No null check; a null key is stored and is later passed to DisplayUtils.nullString by
         * toString.
         */
        public Builder(PublicKey publicKey) {
            this.publicKey = publicKey;
        }

        public LoadPublicKeyCommandData build() {
            return new LoadPublicKeyCommandData(this);
        }
    }
}
