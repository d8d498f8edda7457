/*
 * Payload for a clear-public-keys command that carries no data; the private constructor ignores
 * its Builder, so instances come from Builder.build.
 */
package ru.fenvavo.aisino_a90lib.commands.data;

public class ClearPublicKeysCommandData extends CommandData{

    private ClearPublicKeysCommandData(Builder builder) {

    }

    public static class Builder{

        public ClearPublicKeysCommandData build() {
            return new ClearPublicKeysCommandData(this);
        }

    }

    @Override
    public String toString() {
        return "Clear public keys";
    }
}
