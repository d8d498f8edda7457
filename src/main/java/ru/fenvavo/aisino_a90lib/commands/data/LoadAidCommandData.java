/*
 * Wraps one ApplicationId for an AID-loading command; the Builder takes it in its constructor and
 * build hands it to the private constructor.
 */
package ru.fenvavo.aisino_a90lib.commands.data;

import ru.fenvavo.aisino_common.data.ApplicationId;
import ru.fenvavo.aisino_common.utils.DisplayUtils;

public class LoadAidCommandData extends CommandData {

    private ApplicationId aid;

    private LoadAidCommandData(Builder builder) {
        // The field is not final, but there is no setter, so it keeps the value the Builder was
        // given.
        aid = builder.aid;
    }

    public ApplicationId getAid() {
        return aid;
    }

    @Override
    public String toString() {
        return String.format("Aid: %s", DisplayUtils.nullString(aid));
    }

    public static class Builder{

        private ApplicationId aid;

        /**
         * No null check; a null aid is stored and then passed to DisplayUtils.nullString by
         * toString.
         */
        public Builder(ApplicationId aid) {
            this.aid = aid;
        }

        public LoadAidCommandData build() {
            return new LoadAidCommandData(this);
        }

    }

}
