/*
 * Carries what a finished card read returns: track data, the interaction type, KSN and PAN,
 * contactless or Mifare data, and flags for EMV tags and fallback. It is filled once by the
 * constructor and has only getters.
 */
package ru.fenvavo.aisino_a90lib.transaction.reading;

import ru.fenvavo.aisino_a90lib.helper.contactless.data.ContactlessData;
import ru.fenvavo.aisino_a90lib.transaction.TrackData;
import ru.fenvavo.aisino_common.command.results.MifareData;
import ru.fenvavo.aisino_common.enums.CardInteractionType;

public class GetCardResult {

    private TrackData trackData;
    private CardInteractionType cardInteractionType;
    private boolean needTags;

    private String ksn;
    private String pan;

    private ContactlessData contactlessData;
    /**
     * Set when the result came from a fallback read.
     */
    private boolean fallback;

    private MifareData mifareData;

    /**
     * The parameter order differs from the field order: needTags comes after pan, and mifareData
     * comes before fallback. Because the two booleans are positional, swapping them compiles
     * without error.
     */
    public GetCardResult(TrackData trackData,
                         CardInteractionType cardInteractionType,
                         String ksn,
                         String pan,
                         boolean needTags,
                         ContactlessData contactlessData,
                         MifareData mifareData,
                         boolean fallback) {
        this.trackData = trackData;
        this.cardInteractionType = cardInteractionType;
        this.needTags = needTags;
        this.ksn = ksn;
        this.pan = pan;
        this.contactlessData = contactlessData;
        this.fallback = fallback;
        this.mifareData = mifareData;
    }

    public boolean isFallback() {
        return fallback;
    }

    public String getPan() {
        return pan;
    }

    public String getKsn() {
        return ksn;
    }

    public TrackData getTrackData() {
        return trackData;
    }

    public CardInteractionType getCardInteractionType() {
        return cardInteractionType;
    }

    public ContactlessData getContactlessData() {
        return contactlessData;
    }

    public MifareData getMifareData() {
        return mifareData;
    }

    /**
     * Tells the caller whether EMV tags must still be collected for this read.
     */
    public boolean isNeedTags() {
        return needTags;
    }
}
