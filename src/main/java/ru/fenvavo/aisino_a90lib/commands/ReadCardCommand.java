/*
 * Reads a card for a transaction and records, in the shared ProcessDataHolder, what later steps
 * such as PaymentCommand need. execute copies the request's transaction type, amount, MAC data,
 * terminal id, pinpad flag, working-key data and category code into the holder. It then gives
 * GetCardHelper the previous read status, card-removal type, fallback counter and chip-lock state,
 * and starts the read with this command as the callback. Each of the five GetCardCallback methods
 * ends in one onResult call. onError records the new status, updates the reader display and routes
 * the fallback, use-chip and mobile-instruction modes to their own handler calls.
 */
package ru.fenvavo.aisino_a90lib.commands;

import ru.fenvavo.aisino_a90lib.AisinoController;
import ru.fenvavo.aisino_a90lib.DictionaryHolder;
import ru.fenvavo.aisino_a90lib.commands.data.ReadCardCommandData;
import ru.fenvavo.aisino_a90lib.commands.manage.InvokerCallback;
import ru.fenvavo.aisino_a90lib.convert.TransactionCategoryCodeConverter;
import ru.fenvavo.aisino_a90lib.data.ProcessDataHolder;
import ru.fenvavo.aisino_a90lib.helper.DeviceMacCalculator;
import ru.fenvavo.aisino_a90lib.helper.HelperProvider;
import ru.fenvavo.aisino_a90lib.helper.api.ApiProvider;
import ru.fenvavo.aisino_a90lib.helper.encryption.mac.MacHelper;
import ru.fenvavo.aisino_a90lib.transaction.ReaderDisplayHelper;
import ru.fenvavo.aisino_a90lib.transaction.reading.GetCardCallback;
import ru.fenvavo.aisino_a90lib.transaction.reading.GetCardHelper;
import ru.fenvavo.aisino_a90lib.transaction.reading.GetCardResult;
import ru.fenvavo.aisino_a90lib.utils.ByteUtils;
import ru.fenvavo.aisino_common.command.results.CommandResult;
import ru.fenvavo.aisino_common.command.results.ReadCardResultData;
import ru.fenvavo.aisino_common.data.EncryptedHashesContainer;
import ru.fenvavo.aisino_common.data.MacData;
import ru.fenvavo.aisino_common.data.Outcome;
import ru.fenvavo.aisino_common.data.TransactionType;
import ru.fenvavo.aisino_common.dictionary.MessageAisino;
import ru.fenvavo.aisino_common.enums.CardInteractionType;
import ru.fenvavo.aisino_common.enums.ReadCardStatus;
import ru.fenvavo.aisino_common.errors.ErrorType;
import ru.fenvavo.aisino_common.errors.ReadCardError;
import ru.fenvavo.aisino_common.errors.enums.ReadCardErrorMode;
import ru.fenvavo.aisino_common.external.TrackDataExternal;
import ru.fenvavo.aisino_common.handlers.ReadCardCallbackHandler;

/**
 * Command for starting read card command
 */
public class ReadCardCommand extends BaseCommand<ReadCardCallbackHandler, ReadCardError,
        ReadCardResultData, ReadCardCommandData> implements GetCardCallback {

    /**
     * Process data holder
     */
    private final ProcessDataHolder processDataHolder;

    /**
     * Provider for contact and contactless helpers
     */
    private final HelperProvider helperProvider;

    /**
     * Read card interaction helper
     */
    private final GetCardHelper getCardHelper;

    /**
     * Provides convenient access to display of card reader
     */
    private final ReaderDisplayHelper readerDisplayHelper;

    /**
     * Helper for calculation mac hashes
     */
    private final MacHelper macHelper;

    /**
     * The same HelperProvider is given to GetCardHelper and is used in the callbacks below to read
     * the contactless outcome.
     */
    public ReadCardCommand(
            ProcessDataHolder processDataHolder,
            ReadCardCallbackHandler callbackReceiver,
            ReadCardCommandData data,
            ApiProvider apiProvider) {

        super(callbackReceiver, data, apiProvider);

        this.processDataHolder = processDataHolder;
        this.helperProvider = new HelperProvider();
        this.getCardHelper = new GetCardHelper(apiProvider, helperProvider);
        this.readerDisplayHelper = new ReaderDisplayHelper();
        macHelper = new MacHelper(new DeviceMacCalculator(apiProvider.getDeviceProxy()));
    }

    @Override
    public void execute(InvokerCallback invokerCallback) {
        super.execute(invokerCallback);
        // The holder must be filled before the read starts, because onCardReadSuccess computes the
        // hashes from the MAC data, amount, terminal id and transaction type stored here.
        saveProcessData();
        start();
    }

    private void saveProcessData() {
        processDataHolder.setTransactionType(data.getTransactionType());
        processDataHolder.setAmount(data.getAmount());
        processDataHolder.setTerminalCapabilities(data.getEmvParams().getCapability());
        processDataHolder.setMacData(data.getMacData());
        processDataHolder.setExternalTerminalId(data.getExternalTerminalId());
        processDataHolder.setPinpad(data.isPinpad());
        processDataHolder.setDataForWorkingKeyEncryption(data.getDataForWorkingKeyEncryption());
        // The merchant category code from the EMV params is stored as the transaction category
        // code.
        saveTransactionCategoryCode(data.getEmvParams().getMerchantCategoryCode());
    }

    private void saveTransactionCategoryCode(String transactionCategoryCode) {
        transactionCategoryCode = new TransactionCategoryCodeConverter().wrapNull().convert(transactionCategoryCode);
        processDataHolder.setTransactionCategoryCode(transactionCategoryCode);
    }

    private void start() {
        // These values come from earlier attempts. For example, after a chip fallback, onFallback
        // records EMV as the card-removal type and onError stores PleaseRemoveCard, so the next
        // start passes PleaseRemoveCard with EMV.
        getCardHelper.updateCardStatus(processDataHolder.getReadCardStatus(), processDataHolder.getRemoveCardInteractionType());
        // The counter and lock state were saved by onFallback, so repeated fallbacks accumulate
        // across commands.
        getCardHelper.updateFallbacksAndCounters(processDataHolder.getFallbackCounter(), processDataHolder.isChipLocked());
        getCardHelper.getCard(
                this,
                data.getEmvParams(),
                data.getTransactionType(),
                data.getOperationDayNumber(),
                data.getTransactionNumber(),
                14,
                data.getCurrencyAmount(),
                data.getTimeout(),
                data.getDataForWorkingKeyEncryption(),
                data.isPinpad(),
                session.getInterruptAction()
                );
    }

    @Override
    protected void onSuccess(ReadCardResultData result) {
        super.onSuccess(result);
        // The interaction type stored here is the one PaymentCommand uses to look up the track 2
        // tag.
        processDataHolder.setReadCardStatus(ReadCardStatus.CardInserted);
        processDataHolder.setCardInteractionType(result.getCardInteractionType());
        readerDisplayHelper.clearScreen(processDataHolder.isPinpad());
        readerDisplayHelper.showMessage(0, DictionaryHolder.getString(MessageAisino.AisinoA90ReadSuccess), processDataHolder.isPinpad());
        callbackReceiver.onReadCardSuccess(result);
    }

    @Override
    protected void onError(ReadCardError error) {
        // The status is saved first, for every error mode, so the next start sees it even when the
        // error goes to a dedicated handler.
        processDataHolder.setReadCardStatus(error.getReadCardStatus());
        readerDisplayHelper.clearFull(processDataHolder.isPinpad());
        readerDisplayHelper.showError(error.getDescription(), ReaderDisplayHelper.ALIGN_CENTER, processDataHolder.isPinpad());
        // Only the modes not listed here, such as GeneralError, reach the base error handling.
        // Fallback, UseChip and CompletingMobileInstruction go only to their specific handler
        // calls.
        switch (error.getErrorMode()) {
            case Fallback:
                callbackReceiver.onFallback(error.isChipLocked(), error.getReadCardStatus());
                break;
            case UseChip:
                callbackReceiver.onMagneticWithChipPreferable();
                break;
            case CompletingMobileInstruction:
                callbackReceiver.onRequiredToCompleteMobileInstructionAndTapAgain(error.getReadCardStatus());
                break;
            default:
                super.onError(error);
                break;
        }
    }

    @Override
    public void onCardReadSuccess(GetCardResult result, ReadCardStatus readCardStatus) {
        // The outcome is computed from this read's contactless data before that data replaces
        // whatever the holder held.
        Outcome outcome = helperProvider.getContactlessHelper().getOutcome(result.getContactlessData());
        processDataHolder.setContactlessData(result.getContactlessData());
        TrackDataExternal trackDataExternal;
        // Without track data the result carries an empty TrackDataExternal and no hashes are
        // computed. The PAN is stored only if it is longer than 3 characters, so "1234" is kept
        // while "123" leaves the previous value in place.
        if (result.getTrackData() == null) {
            trackDataExternal = new TrackDataExternal();
            if (result.getPan() != null && result.getPan().length() > 3)
                processDataHolder.setMaskedPan(result.getPan());
        } else {
            // Each track is converted using its own stated length, while the encrypted track is
            // converted in full.
            trackDataExternal = new TrackDataExternal(
                    ByteUtils.byteAsciiUnalignedArrayToHex(result.getTrackData().getTrack1(), result.getTrackData().getTrack1Len()),
                    ByteUtils.byteAsciiUnalignedArrayToHex(result.getTrackData().getTrack2(), result.getTrackData().getTrack2Len()),
                    ByteUtils.byteAsciiUnalignedArrayToHex(result.getTrackData().getTrack3(), result.getTrackData().getTrack3Len()),
                    ByteUtils.bytesToHexString(result.getTrackData().getEncryptedTrack()));
            // With track data the PAN is stored without any length check.
            processDataHolder.setMaskedPan(result.getPan());
            // The hashes use the hex track 2 from this read together with the MAC data and amount
            // saved in execute.
            saveEncryptedHashesValues(processDataHolder.getMacData(), trackDataExternal.getTrack2(), processDataHolder.getAmount());
        }

        onResult(new CommandResult<>(new ReadCardResultData(
                trackDataExternal,
                result.getCardInteractionType(),
                result.getKsn(),
                result.isFallback(),
                result.getMifareData(),
                result.getPan(),
                outcome),
                null));
    }

    /**
     * The same calculation as the payment step, but track 2 comes from the magnetic track data
     * instead of an EMV tag. One EWK serves both the MAC and the auto-reversal MAC.
     */
    private void saveEncryptedHashesValues(MacData macData,
                                           String track2,
                                           long amount) {
        String ewk = macHelper.getEwk(macData, track2, amount);
        String mac = macHelper.calculateMac(processDataHolder.getExternalTerminalId(),
                String.valueOf(amount),
                macData,
                track2,
                processDataHolder.getTransactionType(),
                ewk);

        // The auto-reversal MAC treats the same amount and track as a CANCELLATION.
        String autoReversalMac = macHelper.calculateMac(processDataHolder.getExternalTerminalId(),
                String.valueOf(amount),
                macData,
                track2,
                TransactionType.CANCELLATION,
                ewk);

        EncryptedHashesContainer encryptedHashesContainer = new EncryptedHashesContainer.Builder()
                .ewk(ewk)
                .autoReversalEwk(ewk)
                .mac(mac)
                .autoReversalMac(autoReversalMac).build();

        processDataHolder.setEncryptedHashesContainer(encryptedHashesContainer);
    }

    @Override
    public void onCardReadError(ru.fenvavo.aisino_a90lib.transaction.Error error,
                                ReadCardStatus readCardStatus,
                                CardInteractionType cardInteractionType) {
        helperProvider.getContactlessHelper().getOutcome(processDataHolder.getContactlessData());
        // The interaction type is recorded even on failure, so the holder reflects the card that
        // was last tried.
        processDataHolder.setCardInteractionType(cardInteractionType);
        // GeneralError mode sends this error down the default branch of onError, with the
        // chip-locked flag false.
        onResult(new CommandResult<>(null,
                new ReadCardError(error.getCode(), error.getDescription(), ErrorType.READ_CARD.getCode(), readCardStatus, ReadCardErrorMode.GeneralError,false)));
    }

    @Override
    public void onFallback(boolean isLocked, int counter, ReadCardStatus readCardStatus) {
        AisinoController.log("v", "AisinoLibrary: ", "Fallback");
        // The lock state and counter are kept so that start passes them to GetCardHelper on the
        // next attempt.
        processDataHolder.setChipLocked(isLocked);
        processDataHolder.setFallbackCounter(counter);
        ReadCardStatus status;
        // Prompts alternate. If the card was already being asked to be removed, the next prompt is
        // to insert it. Otherwise the chip card must first be removed, and EMV is recorded as the
        // type to remove.
        switch (readCardStatus) {
            case PleaseRemoveCard:
                status = ReadCardStatus.PleaseInsertCard;
                break;
            default:
                processDataHolder.setRemoveCardInteractionType(CardInteractionType.EMV);
                status = ReadCardStatus.PleaseRemoveCard;
                break;
        }
        // The code and description are empty; onError turns this Fallback error into
        // callbackReceiver.onFallback with the lock flag and the new status.
        onResult(new CommandResult<>(null,
                new ReadCardError("", "", ErrorType.READ_CARD.getCode(), status, ReadCardErrorMode.Fallback, isLocked)));
    }

    @Override
    public void onMagneticWithChipPreferable(ReadCardStatus readCardStatus) {
        AisinoController.log("v", "AisinoLibrary: ","Magnetic ignored cause chip preferable");
        // Recording magnetic stripe as the removal type lets the next start know which interaction
        // must be cleared first.
        processDataHolder.setRemoveCardInteractionType(CardInteractionType.MAGNETIC_STRIPE);
        // The status is passed through unchanged, and UseChip mode makes onError call
        // onMagneticWithChipPreferable.
        onResult(new CommandResult<>(null,
                new ReadCardError("", "", ErrorType.READ_CARD.getCode(), readCardStatus, ReadCardErrorMode.UseChip,false)));
    }

    @Override
    public void onRequiredToCompleteMobileInstructionAndTapAgain(ReadCardStatus readCardStatus) {
        AisinoController.log("v", "AisinoLibrary: ","Mobile instructions during NFC transaction required");
        ReadCardStatus status;
        // This is the same alternation as in onFallback, but CONTACTLESS_EMV is recorded as the
        // type to remove.
        switch (readCardStatus) {
            case PleaseRemoveCard:
                status = ReadCardStatus.PleaseInsertCard;
                break;
            default:
                processDataHolder.setRemoveCardInteractionType(CardInteractionType.CONTACTLESS_EMV);
                status = ReadCardStatus.PleaseRemoveCard;
                break;
        }
        // onError routes this mode to onRequiredToCompleteMobileInstructionAndTapAgain with the
        // chosen status.
        onResult(new CommandResult<>(null,
                new ReadCardError("", "", ErrorType.READ_CARD.getCode(), status, ReadCardErrorMode.CompletingMobileInstruction, false)));
    }
}
