/*
 * Wraps the array of EMV tags to request. The array is supplied through the Builder, returned by
 * getEmvTags, and its tag numbers are listed by toString.
 */
package ru.fenvavo.aisino_a90lib.commands.data;

import ru.fenvavo.utils.emv.taglib.BaseEmvTag;

public class GetTlvCommandData extends CommandData{

    private final BaseEmvTag[] receivedTags;

    private GetTlvCommandData(Builder builder) {
        receivedTags = builder.receivedTags;
    }

    /**
     * Returns the very array given to the Builder, not a copy.
     */
    public BaseEmvTag[] getEmvTags() {
        return receivedTags;
    }

    @Override
    public String toString() {
        // A null array prints as "Empty"; an empty array prints as "Tags: " with nothing after it.
        if (receivedTags == null) {
            return "Empty";
        }

        StringBuilder builder = new StringBuilder();
        builder.append("Tags: ");
        for (BaseEmvTag tag : receivedTags) {
            // Tag numbers are appended back to back with no separator, and a null element would
            // throw here.
            builder.append(tag.getTagNumber());
        }

        return builder.toString();
    }

    public static class Builder {

        private final BaseEmvTag[] receivedTags;

        public Builder(BaseEmvTag[] receivedTags) {
            this.receivedTags = receivedTags;
        }

        public GetTlvCommandData build() {
            return new GetTlvCommandData(this);
        }

    }
}
