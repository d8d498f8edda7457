/*
 * Holds card details: PAN, expiry date, holder name and interaction type, all formatted together
 * with the log text. The fields are not final, but there are no setters, so values stay as
 * constructed.
 */
package ru.fenvavo.aisino_common.command.results;

import ru.fenvavo.aisino_common.enums.CardInteractionType;
import ru.fenvavo.aisino_common.utils.DisplayUtils;

public class GetCardDataResult extends CommandResultData {

    private String pan;
    private String expDate;
    private String cardHolderName;
    private CardInteractionType cardInteractionType;

    /**
     * Expiry date comes before PAN here, unlike the field order. Both are Strings, so swapping the
     * first two arguments compiles and stores them crosswise.
     */
    public GetCardDataResult(String expDate, String pan, String cardHolderName, CardInteractionType cardInteractionType) {
        this.expDate = expDate;
        this.pan = pan;
        this.cardHolderName = cardHolderName;
        this.cardInteractionType = cardInteractionType;
    }

    public String getPan() {
        return pan;
    }

    public String getCardHolderName() {
        return cardHolderName;
    }

    public String getExpDate() {
        return expDate;
    }

    public CardInteractionType getCardInteractionType() {
        return cardInteractionType;
    }

    @Override
    public String toString() {
        // The interaction type goes through DisplayUtils.nullString first. The string fields go
        // straight to %s, which prints a null as "null".
        return String.format("CardHolderName: %s Pan: %s ExpDate: %s InteractionType: %s Info: %s",
                cardHolderName, pan, expDate, DisplayUtils.nullString(cardInteractionType), infoLogString);
    }
}
