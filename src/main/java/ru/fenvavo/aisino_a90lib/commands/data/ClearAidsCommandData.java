/*
 * Payload for a clear-AIDs command that carries no data; the private constructor ignores its
 * Builder, so instances are made through Builder.build.
 */
package ru.fenvavo.aisino_a90lib.commands.data;

public class ClearAidsCommandData extends CommandData {

    private ClearAidsCommandData(Builder builder) {

    }

    public static class Builder{

        public ClearAidsCommandData build() {
            return new ClearAidsCommandData(this);
        }

    }

    @Override
    public String toString() {
        return "Clear aids";
    }
}
