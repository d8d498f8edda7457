/*
 * Runs one card-reading attempt, from preparing the readers to handing the detected card to a
 * reader strategy. getCard prepares the contactless kernel when the mode asks for it, checks the
 * pinpad if one is used, shows the insert screen and starts detection. The detection callback goes
 * to onCardDetected, which closes the unused readers, picks a strategy by interaction code and
 * starts it. State kept across calls in readCardStatus, removeCardInteractionType and
 * fallbackHelper changes behaviour: in the remove-card state no ready signal is given, and a
 * reported removal ends the attempt through the callback instead of a strategy.
 */
package ru.fenvavo.aisino_a90lib.transaction.reading;

import com.melmerio.utils.CommonConvert;

import java.util.concurrent.atomic.AtomicBoolean;

import java9.util.function.BiFunction;

import ru.fenvavo.aisino_a90lib.data.DataForWorkingKeyEncryption;
import ru.fenvavo.aisino_a90lib.enums.EmvCodes;
import ru.fenvavo.aisino_a90lib.helper.HelperProvider;
import ru.fenvavo.aisino_a90lib.helper.api.ApiProvider;
import ru.fenvavo.aisino_a90lib.transaction.CurrencyAmount;
import ru.fenvavo.aisino_a90lib.transaction.FallbackHelper;
import ru.fenvavo.aisino_a90lib.transaction.reading.contact.ContactReadCardStrategy;
import ru.fenvavo.aisino_a90lib.transaction.reading.contactless.ContactlessReadCardStrategy;
import ru.fenvavo.aisino_a90lib.transaction.reading.magnetic.MagneticReadCardStrategy;
import ru.fenvavo.aisino_a90lib.transaction.reading.mifare.MifareReadCardStrategy;
import ru.fenvavo.aisino_a90lib.utils.AmountUtils;
import ru.fenvavo.aisino_a90lib.utils.ByteUtils;
import ru.fenvavo.aisino_common.data.TransactionType;
import ru.fenvavo.aisino_common.emv.EmvParamDataExternal;
import ru.fenvavo.aisino_common.enums.CardInteractionType;
import ru.fenvavo.aisino_common.enums.ReadCardStatus;

public class GetCardHelper {

    private ApiProvider apiProvider;
    private HelperProvider helperProvider;
    /**
     * One instance per helper, kept across getCard calls, so its incorrect-chip counter and chip
     * ban carry over between attempts; a chip ban turns off chip detection in detectCard.
     */
    private FallbackHelper fallbackHelper;
    /**
     * Starts as ReadCard and changes only through updateCardStatus; the value current when a card
     * is detected is also passed to every strategy.
     */
    private ReadCardStatus readCardStatus = ReadCardStatus.ReadCard;
    /**
     * Read only in the PleaseRemoveCard state, both by detection and by onNeedRemoveCard.
     */
    private CardInteractionType removeCardInteractionType;

    public GetCardHelper(ApiProvider apiProvider, HelperProvider helperProvider) {
        this.apiProvider = apiProvider;
        this.helperProvider = helperProvider;
        fallbackHelper = new FallbackHelper();
    }

    /**
     * Bit 8 of mode (contactless) decides which message the input screen shows.
     */
    private void showInsertScreen(final int mode, final boolean withPinpad, final CurrencyAmount currencyAmount) {
        boolean isContactless = (mode & 8) != 0;

        apiProvider.getReaderDisplayHelper().displayInput(isContactless, currencyAmount, withPinpad);
    }

    public void updateCardStatus(ReadCardStatus readCardStatus,
                                 CardInteractionType removeCardInteractionType) {
        // Call this before getCard so detection knows whether it must watch for removal and of
        // which card type.
        this.readCardStatus = readCardStatus;
        this.removeCardInteractionType = removeCardInteractionType;
    }

    public void updateFallbacksAndCounters(int incorrectChipCounter,
                                           boolean incorrectChipForbidden) {
        // Only the counter is passed on; the chip ban is read later from fallbackHelper itself.
        fallbackHelper.updateCounter(incorrectChipCounter);
    }

    public void getCard(GetCardCallback callback,
                        EmvParamDataExternal emvParams,
                        TransactionType transactionType,
                        int transactionNumberTopByte,
                        int transactionNumberRemainingPart,
                        int mode,
                        CurrencyAmount amount,
                        int timeout,
                        DataForWorkingKeyEncryption dataForWorkingKeyEncryption,
                        boolean pinpad,
                        AtomicBoolean stopGettingCard) {

        // Java zero-fills this six-byte array, and the contact strategy receives it as the
        // cashback amount.
        byte[] cashbackAmount = new byte[6];
        // The same byte array goes both to contactless pre-processing and, through
        // GetCardHelperData, to the contact strategy.
        byte[] amountInTerminalAmountFormatBytes = CommonConvert.ascStringToBCD(AmountUtils.getCorrectLengthAmount(amount.getAmount()));

        byte[] ksnOut = getKsn();
        // The top byte is placed above the 16-bit remaining part.
        int transactionNumber = (transactionNumberTopByte << 0x10) | transactionNumberRemainingPart;

        emvParams.setTransType(transactionType);
        // This runs before the pinpad check, so the contactless kernel is already prepared even
        // when a missing pinpad ends the attempt.
        prepareContactless(mode, emvParams, amountInTerminalAmountFormatBytes);

        if (pinpad) {
            boolean connected = checkPinpadConnection(callback);
            if (!connected) {
                // checkPinpadConnection has already sent the error to the callback, so no screen
                // is shown and detection is not started.
                return;
            }
        }

        apiProvider.getReaderDisplayHelper().clearScreen(pinpad);
        showInsertScreen(mode, pinpad, amount);
        // Reads the field, so in the remove-card state the device gives no ready-to-read signal.
        signalInputCard(readCardStatus);

        GetCardHelperData getCardHelperData = new GetCardHelperData(
                callback, emvParams, transactionType,
                transactionNumber, mode, timeout, dataForWorkingKeyEncryption,
                pinpad, cashbackAmount,
                amountInTerminalAmountFormatBytes, ksnOut
        );

        // Everything onCardDetected needs is packed into getCardHelperData, because the callback
        // gets only the detection result.
        detectCard(mode, timeout, stopGettingCard, pinpad,
                (detectCardData) -> onCardDetected(detectCardData, getCardHelperData));
    }

    private void onCardDetected(DetectCardDataHolder.DetectResult detectResult,
                                GetCardHelperData getCardHelperData) {
        int interactionType = detectResult.getInteractionType();
        AbstractReadCardStrategy strategy;
        // A removal in the remove-card state ends here through the callback; any other result in
        // that state still goes on to a strategy.
        if (readCardStatus == ReadCardStatus.PleaseRemoveCard) {
            if (detectResult.isCardRemoved()) {
                onNeedRemoveCard(
                        getCardHelperData.getCallback(), removeCardInteractionType);
                return;
            }
        }
        // Done before a strategy is built, so only the detected reader stays open.
        prepareBeforeContinue(interactionType, getCardHelperData.isPinpad());
        // Error codes share one constructor shape and differ only in code and message, so a
        // factory avoids repeating the arguments.
        final BiFunction<Integer, String, ErrorDetectCardStrategy>
                errorDetectCardStrategyCreator = (code, mes) -> new ErrorDetectCardStrategy(
                getCardHelperData.getCallback(), apiProvider, helperProvider,
                readCardStatus, getCardHelperData.isPinpad(),
                code, mes
        );
        // 2 - magnetic stripe, 4 - chip, 8 - contactless, 240 - Mifare, negative - detection errors
        switch (interactionType) {
            case 2:
                strategy = new MagneticReadCardStrategy(
                        getCardHelperData.getCallback(), apiProvider, helperProvider,
                        readCardStatus, getCardHelperData.isPinpad(),
                        getCardHelperData.getKsnOut(), fallbackHelper, detectResult,
                        getCardHelperData.getDataForWorkingKeyEncryption()
                );
                break;
            case 4:
                strategy = new ContactReadCardStrategy(
                        getCardHelperData.getCallback(), apiProvider, helperProvider,
                        readCardStatus, getCardHelperData.isPinpad(),
                        getCardHelperData.getKsnOut(), fallbackHelper, getCardHelperData.getAmount(),
                        getCardHelperData.getCashbackAmount(), getCardHelperData.getEmvParams()
                );
                break;
            case 8:
                strategy = new ContactlessReadCardStrategy(
                        getCardHelperData.getCallback(), apiProvider, helperProvider,
                        readCardStatus, getCardHelperData.isPinpad(),
                        getCardHelperData.getKsnOut(), getCardHelperData.getTransactionNumber(),
                        getCardHelperData.getEmvParams(), detectResult
                );
                break;
            case 240:
                strategy = new MifareReadCardStrategy(
                        getCardHelperData.getCallback(), apiProvider, helperProvider,
                        readCardStatus, getCardHelperData.isPinpad(),
                        getCardHelperData.getKsnOut(), detectResult
                );
                break;
            case -6:
                strategy = errorDetectCardStrategyCreator.apply(
                        interactionType, "TimeoutDetectCard"
                );
                break;
            case -5:
                strategy = errorDetectCardStrategyCreator.apply(
                        interactionType, "UserCancel"
                );
                break;
            // Covers every code not listed, including other negative detection errors.
            default:
                strategy = errorDetectCardStrategyCreator.apply(
                        interactionType, "TransactionFail"
                );
        }

        strategy.start();
    }

    private void signalInputCard(ReadCardStatus readCardStatus) {
        // Used only by getCard, always with the current field value.
        if (readCardStatus != ReadCardStatus.PleaseRemoveCard) {
            apiProvider.getDeviceSignalHelper().readyToReadCard();
        }
    }

    /**
     * Closes every reader except the one matching the interaction code; Mifare and error codes
     * close all three, since none of the three is kept.
     */
    private void prepareBeforeContinue(int interactionType, boolean withPinpad) {
        switch (interactionType) {
            case 2:
                helperProvider.getContactHelper().close();
                helperProvider.getContactlessHelper().close(withPinpad);
                break;
            case 4:
                helperProvider.getContactlessHelper().close(withPinpad);
                helperProvider.getMagneticStripeHelper().close();
                break;
            case 8:
                helperProvider.getMagneticStripeHelper().close();
                helperProvider.getContactHelper().close();
                break;
            default:
                helperProvider.getContactHelper().close();
                helperProvider.getMagneticStripeHelper().close();
                helperProvider.getContactlessHelper().close(withPinpad);
                break;
        }
    }

    private byte[] getKsn() {
        // Every call parses the same hex literal, so each attempt gets the same KSN bytes.
        return ByteUtils.hexStringToBytes("00000000000201000004");
    }

    private void detectCard(final int mode,
                            final int timeout,
                            final AtomicBoolean stopGettingCard,
                            final boolean isPinpad,
                            DetectCardCallback detectCardCallback) {

        // Tells the detect helper to also report removal of the card type in
        // removeCardInteractionType.
        boolean needCheckRemovedCard = readCardStatus == ReadCardStatus.PleaseRemoveCard;

        boolean magneticStripeEnabled = (mode & 2) != 0;
        // Mode bits combine, so mode 14 asks for all three readers. The chip reader is still left
        // out while fallbackHelper forbids chip use, which makes a forced magnetic fallback
        // possible.
        boolean contactChipEnabled = (mode & 4) != 0
                && !fallbackHelper.isChipForbidden();
        boolean contactlessEnabled = (mode & 8) != 0;

        helperProvider.getDetectCardHelper()
                .detectCard(timeout,
                        needCheckRemovedCard,
                        removeCardInteractionType,
                        magneticStripeEnabled,
                        contactChipEnabled,
                        contactlessEnabled,
                        stopGettingCard,
                        isPinpad,
                        detectCardCallback);
    }

    private void onNeedRemoveCard(GetCardCallback callback,
                                  CardInteractionType cardInteractionType) {
        // A null type would make this switch throw NullPointerException, so updateCardStatus must
        // set a type before a removal is reported. Types not listed do nothing, and the callback
        // is then never called for this attempt.
        switch (cardInteractionType) {
            case EMV:
                // An EMV card removed by request leads to fallback, with the current ban and
                // counter passed so the caller can decide on magnetic stripe.
                callback.onFallback(fallbackHelper.isChipForbidden(),
                        fallbackHelper.getIncorrectChipCounter(),
                        readCardStatus);
                break;
            case CONTACTLESS_TRACK:
            case CONTACTLESS_EMV:
                callback.onRequiredToCompleteMobileInstructionAndTapAgain(readCardStatus);
        }
    }

    private boolean checkPinpadConnection(GetCardCallback callback) {
        // Returns true right away when the link is up; otherwise it is true only if the driver
        // reconnects.
        if (!apiProvider.getPinpadDriverClient().checkConnectionWithTryingToRecconectIfNeed()) {
            ru.fenvavo.aisino_a90lib.transaction.Error error = new ru.fenvavo.aisino_a90lib.transaction.Error(
                    "-11",
                    EmvCodes.ERR_NO_PINPAAD
                            .getDescription(),
                    "No pinpad"
            );
            // The third argument is null because no card data exists yet.
            callback.onCardReadError(error, readCardStatus, null);
            return false;
        }
        return true;
    }

    private void prepareContactless(final int mode, EmvParamDataExternal emvParamDataExternal, byte[] amountInFormat) {
        if ((mode & 8) != 0) {
            // The kernel is cleaned, given the EMV parameters, then pre-processed with the amount;
            // pre-processing relies on the parameters set just before it.
            helperProvider.getContactlessHelper().clean();
            helperProvider.getContactlessHelper().initParams(emvParamDataExternal);
            helperProvider.getContactlessHelper().cardPreProcess(amountInFormat, null, false);
        }
    }
}
