/*
 * Receives card-read outcomes: a success result, an error, fallback and other reader notices, each
 * tagged with the read status. AbstractReadCardStrategy calls onCardReadSuccess and
 * onCardReadError.
 */
package ru.fenvavo.aisino_a90lib.transaction.reading;

import ru.fenvavo.aisino_a90lib.transaction.Error;
import ru.fenvavo.aisino_common.enums.CardInteractionType;
import ru.fenvavo.aisino_common.enums.ReadCardStatus;

public interface GetCardCallback {
    void onCardReadSuccess(GetCardResult getCardResult, ReadCardStatus readCardStatus);

    void onCardReadError(Error error, ReadCardStatus readCardStatus, CardInteractionType cardInteractionType);

    void onFallback(boolean isChipLocked, int fallbackCounter, ReadCardStatus readCardStatus);

    void onMagneticWithChipPreferable(ReadCardStatus readCardStatus);

    void onRequiredToCompleteMobileInstructionAndTapAgain(ReadCardStatus readCardStatus);
}
