/*
 * Payload for an erase-keys command that carries no data; the private constructor ignores its
 * Builder, so instances come from Builder.build.
 */
package ru.fenvavo.aisino_a90lib.commands.data;

public class EraseKeysCommandData extends CommandData {

    private EraseKeysCommandData(Builder builder) {

    }

    public static class Builder{

        public EraseKeysCommandData build() {
            return new EraseKeysCommandData(this);
        }

    }

    @Override
    public String toString() {
        return "Erase keys";
    }

}
