/*
 * Payload naming one key index for a KSN request; the Builder takes the index in its constructor
 * and build copies it into a new instance.
 */
package ru.fenvavo.aisino_a90lib.commands.data;

public class GetKsnCommandData extends CommandData{

    private final int index;

    private GetKsnCommandData(Builder builder) {
        this.index = builder.index;
    }

    public int getIndex() {
        return index;
    }

    @Override
    public String toString() {
        return String.format("Key index: %s", index);
    }

    public static class Builder {

        private final int index;

        /**
         * There is no range check, so any int, negative values included, passes through unchanged.
         */
        public Builder(int index) {
            this.index = index;
        }

        public GetKsnCommandData build() {
            return new GetKsnCommandData(this);
        }
    }

}
