/*
 * Gathers what a card read returns: track data or Mifare data, interaction type, KSN, a fallback
 * flag, a clear PAN and an outcome. The single constructor sets everything. The fields are not
 * final, but there are no setters, so values stay as constructed. toString logs only a subset of
 * them.
 */
package ru.fenvavo.aisino_common.command.results;

import ru.fenvavo.aisino_common.data.Outcome;
import ru.fenvavo.aisino_common.enums.CardInteractionType;
import ru.fenvavo.aisino_common.external.TrackDataExternal;
import ru.fenvavo.aisino_common.utils.DisplayUtils;

public class ReadCardResultData extends CommandResultData {

    private TrackDataExternal trackData;
    private MifareData mifareData;

    private String ksn;
    private boolean fallback;
    private Outcome outcome;
    private String clearPan;

    private CardInteractionType cardInteractionType;

    /**
     * The argument order does not follow the fields. The KSN and the clear PAN are both Strings,
     * so swapping them compiles without complaint.
     */
    public ReadCardResultData(TrackDataExternal trackData,
                              CardInteractionType cardInteractionType,
                              String ksn, boolean fallback,
                              MifareData mifareData,
                              String clearPan,
                              Outcome outcome) {
        this.ksn = ksn;
        this.outcome = outcome;
        this.fallback = fallback;
        this.clearPan = clearPan;
        this.trackData = trackData;
        this.mifareData = mifareData;
        this.cardInteractionType = cardInteractionType;
    }

    public Outcome getOutcome(){
        return outcome;
    }

    public boolean isFallback() {
        return fallback;
    }

    public String getKsn() {
        return ksn;
    }

    public TrackDataExternal getTrackData() {
        return trackData;
    }

    public CardInteractionType getCardInteractionType() {
        return cardInteractionType;
    }

    public MifareData getMifareData() {
        return mifareData;
    }

    public String getClearPan() {
        return clearPan;
    }

    @Override
    public String toString() {
        // Leaves out the Mifare data, clear PAN and outcome. Track data and interaction type pass
        // through DisplayUtils.nullString, while the KSN and log string go straight to %s and
        // print "null" when absent.
        return String.format(" TrackData: %s InteractionType: %s Ksn: %s Info: %s Fallback %s",
                DisplayUtils.nullString(trackData), DisplayUtils.nullString(cardInteractionType), ksn, infoLogString, fallback);
    }
}
