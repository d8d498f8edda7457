/*
 * Reads one card through GetCardHelper and reports its masked PAN, expiry date, holder name and
 * interaction type, or a read error, to a GetCardDataCallbackHandler. start first loads the helper
 * with the read status, removal interaction type, fallback counter and chip lock kept in the
 * shared ProcessDataHolder, so a new attempt continues from the last one. The helper then calls
 * back into the GetCardCallback methods. Each callback records what the next attempt needs in the
 * holder and ends in onResult with either a result or an error. onSuccess and onError then update
 * the reader screen, and onError picks the handler method from the error mode.
 */
package ru.fenvavo.aisino_a90lib.commands;

import ru.fenvavo.aisino_a90lib.AisinoController;
import ru.fenvavo.aisino_a90lib.DictionaryHolder;
import ru.fenvavo.aisino_a90lib.commands.data.GetCardCommandData;
import ru.fenvavo.aisino_a90lib.commands.manage.InvokerCallback;
import ru.fenvavo.aisino_a90lib.data.DataForWorkingKeyEncryption;
import ru.fenvavo.aisino_a90lib.data.ProcessDataHolder;
import ru.fenvavo.aisino_a90lib.data.Track1;
import ru.fenvavo.aisino_a90lib.data.Track2;
import ru.fenvavo.aisino_a90lib.helper.HelperProvider;
import ru.fenvavo.aisino_a90lib.helper.api.ApiProvider;
import ru.fenvavo.aisino_a90lib.helper.contact.ContactHelper;
import ru.fenvavo.aisino_a90lib.helper.contactless.ContactlessHelper;
import ru.fenvavo.aisino_a90lib.transaction.CurrencyAmount;
import ru.fenvavo.aisino_a90lib.transaction.GetTlvHelper;
import ru.fenvavo.aisino_a90lib.transaction.ReaderDisplayHelper;
import ru.fenvavo.aisino_a90lib.transaction.TlvTagResults;
import ru.fenvavo.aisino_a90lib.transaction.TrackHelper;
import ru.fenvavo.aisino_a90lib.transaction.reading.GetCardCallback;
import ru.fenvavo.aisino_a90lib.transaction.reading.GetCardHelper;
import ru.fenvavo.aisino_a90lib.transaction.reading.GetCardResult;
import ru.fenvavo.aisino_a90lib.utils.ByteUtils;
import ru.fenvavo.aisino_a90lib.utils.MaskUtils;
import ru.fenvavo.aisino_a90lib.utils.StringUtils;
import ru.fenvavo.aisino_common.command.results.CommandResult;
import ru.fenvavo.aisino_common.command.results.GetCardDataResult;
import ru.fenvavo.aisino_common.data.CurrencyCode;
import ru.fenvavo.aisino_common.data.TransactionType;
import ru.fenvavo.aisino_common.dictionary.MessageAisino;
import ru.fenvavo.aisino_common.emv.EmvParamDataExternal;
import ru.fenvavo.aisino_common.enums.CardInteractionType;
import ru.fenvavo.aisino_common.enums.ReadCardStatus;
import ru.fenvavo.aisino_common.errors.ErrorType;
import ru.fenvavo.aisino_common.errors.GetCardDataError;
import ru.fenvavo.aisino_common.errors.enums.ReadCardErrorMode;
import ru.fenvavo.aisino_common.handlers.GetCardDataCallbackHandler;
import ru.fenvavo.utils.emv.taglib.BaseEmvTag;

public class GetCardDataCommand
        extends BaseCommand<GetCardDataCallbackHandler, GetCardDataError, GetCardDataResult, GetCardCommandData>
        implements GetCardCallback {

    /**
     * Shared with other commands: the interaction type and contactless data stored here are read
     * later by GetTlvCommand, and the read status, fallback counter and chip lock carry over
     * between reads.
     */
    private final ProcessDataHolder processDataHolder;
    private final ReaderDisplayHelper readerDisplayHelper;
    private final GetCardHelper getCardHelper;
    private final GetTlvHelper getTlvHelper;

    public GetCardDataCommand(GetCardDataCallbackHandler callbackHandler,
                              GetCardCommandData commandData,
                              ApiProvider apiProvider,
                              ProcessDataHolder processDataHolder) {
        super(callbackHandler, commandData, apiProvider);
        this.processDataHolder = processDataHolder;
        readerDisplayHelper = new ReaderDisplayHelper();
        getCardHelper = new GetCardHelper(apiProvider, new HelperProvider());
        // Gets both the contactless and the contact helper, so getTag can be asked for a tag by
        // interaction type.
        getTlvHelper = new GetTlvHelper(new ContactlessHelper(), new ContactHelper());
    }

    @Override
    public void execute(InvokerCallback invokerCallback) {
        super.execute(invokerCallback);
        start();
    }

    private void start() {
        // The status and counters must reach the helper before getCard. For example, after a
        // fallback the stored status is PleaseRemoveCard or PleaseInsertCard, and the next read
        // starts from it.
        getCardHelper.updateCardStatus(processDataHolder.getReadCardStatus(),
                processDataHolder.getRemoveCardInteractionType());

        getCardHelper.updateFallbacksAndCounters(processDataHolder.getFallbackCounter(),
                processDataHolder.isChipLocked());

        // Only the timeout, the pinpad flag and the session's interrupt action come from the
        // command. The read itself is always a payment of 1 RUB, and the helper reports back
        // through this object's GetCardCallback methods.
        getCardHelper.getCard(this,
                new EmvParamDataExternal(),
                TransactionType.PAYMENT,
                0,
                0,
                14,
                new CurrencyAmount(1L, CurrencyCode.RUB),
                data.getTimeout(),
                new DataForWorkingKeyEncryption.Builder().build(),
                data.isPinpad(),
                session.getInterruptAction());
    }

    @Override
    protected void onSuccess(GetCardDataResult data) {
        super.onSuccess(data);

        // A successful read leaves CardInserted as the status that the next command starts from.
        processDataHolder.setReadCardStatus(ReadCardStatus.CardInserted);

        readerDisplayHelper.clearScreen(processDataHolder.isPinpad());

        readerDisplayHelper.showMessage(0, DictionaryHolder.getString(MessageAisino.AisinoA90ReadSuccess), processDataHolder.isPinpad());

        callbackReceiver.onGetCardDataSuccess(data);
    }

    @Override
    protected void onError(GetCardDataError error) {
        // Storing the error's status makes the next start resume from it, e.g. PleaseRemoveCard
        // after the first fallback report.
        processDataHolder.setReadCardStatus(error.getReadCardStatus());

        readerDisplayHelper.clearFull(processDataHolder.isPinpad());
        readerDisplayHelper.showError(error.getDescription(), ReaderDisplayHelper.ALIGN_CENTER, processDataHolder.isPinpad());

        // Only these three modes get their own handler call. GeneralError, which onCardReadError
        // produces, goes to the base onError.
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
        }
    }

    @Override
    public void onCardReadSuccess(GetCardResult getCardResult, ReadCardStatus readCardStatus) {
        // Kept so that GetTlvCommand can format tags from this read later.
        processDataHolder.setContactlessData(getCardResult.getContactlessData());

        GetCardDataResult result = createResultData(getCardResult, getCardResult.getCardInteractionType());

        onResult(new CommandResult<>(result, null));
    }

    @Override
    public void onCardReadError(ru.fenvavo.aisino_a90lib.transaction.Error error, ReadCardStatus readCardStatus,
                                CardInteractionType cardInteractionType) {
        // The interaction type is stored even on failure, because GetTlvCommand reads it from the
        // holder.
        processDataHolder.setCardInteractionType(cardInteractionType);
        // Every error built here has an empty code and description, and the READ_CARD error type.
        // The status from the helper is passed on unchanged.
        onResult(new CommandResult<>(null,
                new GetCardDataError("", "", ErrorType.READ_CARD.getCode(),
                        ReadCardErrorMode.GeneralError,
                        readCardStatus,
                        false)));
    }

    @Override
    public void onFallback(boolean isChipLocked, int fallbackCounter, ReadCardStatus readCardStatus) {
        AisinoController.log("v", "AisinoLibrary: ", "Fallback");

        processDataHolder.setChipLocked(isChipLocked);
        processDataHolder.setFallbackCounter(fallbackCounter);

        ReadCardStatus nextReadCardStatus;

        // Fallback takes two reports. The first one, with any status but PleaseRemoveCard, records
        // EMV as the removal type and asks for the card to be removed. When the helper reports
        // again with PleaseRemoveCard, the next status is PleaseInsertCard.
        if (readCardStatus == ReadCardStatus.PleaseRemoveCard) {
            nextReadCardStatus = ReadCardStatus.PleaseInsertCard;
        } else {
            processDataHolder.setRemoveCardInteractionType(CardInteractionType.EMV);
            nextReadCardStatus = ReadCardStatus.PleaseRemoveCard;
        }

        onResult(new CommandResult<>(null,
                new GetCardDataError("", "", ErrorType.READ_CARD.getCode(),
                        ReadCardErrorMode.Fallback,
                        nextReadCardStatus,
                        isChipLocked)));
    }

    @Override
    public void onMagneticWithChipPreferable(ReadCardStatus readCardStatus) {
        AisinoController.log("v", "AisinoLibrary: ", "Magnetic ignored cause chip preferable");
        // Records the magnetic stripe as the interaction to remove. The status passes through
        // unchanged, and chipLocked is always false.
        processDataHolder.setRemoveCardInteractionType(CardInteractionType.MAGNETIC_STRIPE);

        onResult(new CommandResult<>(null,
                new GetCardDataError("", "", ErrorType.READ_CARD.getCode(),
                        ReadCardErrorMode.UseChip,
                        readCardStatus,
                        false)));
    }

    @Override
    public void onRequiredToCompleteMobileInstructionAndTapAgain(ReadCardStatus readCardStatus) {
        AisinoController.log("v", "AisinoLibrary: ", "Mobile instructions during NFC transaction required");
        ReadCardStatus nextReadCardStatus;

        // Follows the same two-step pattern as onFallback but records CONTACTLESS_EMV. A
        // PleaseRemoveCard report turns into PleaseInsertCard, and any other status turns into
        // PleaseRemoveCard.
        if (readCardStatus == ReadCardStatus.PleaseRemoveCard) {
            nextReadCardStatus = ReadCardStatus.PleaseInsertCard;
        } else {
            processDataHolder.setRemoveCardInteractionType(CardInteractionType.CONTACTLESS_EMV);
            nextReadCardStatus = ReadCardStatus.PleaseRemoveCard;
        }

        onResult(new CommandResult<>(null,
                new GetCardDataError("", "", ErrorType.READ_CARD.getCode(),
                        ReadCardErrorMode.CompletingMobileInstruction,
                        nextReadCardStatus,
                        false)));
    }

    private GetCardDataResult createResultData(GetCardResult data, CardInteractionType cardInteractionType) {
        // Only magnetic stripe reads are parsed from raw track 1. Every other interaction type
        // takes the chip path through EMV tags.
        if (cardInteractionType == CardInteractionType.MAGNETIC_STRIPE) {
            // Converts only the first getTrack1Len bytes of the raw track to hex before
            // TrackHelper parses it.
            String tr1 = ByteUtils.byteAsciiUnalignedArrayToHex(data.getTrackData().getTrack1(),
                    data.getTrackData().getTrack1Len());

            Track1 track1 = new TrackHelper().initTrack1(tr1);

            // The PAN is masked before it leaves the command, and the holder name comes straight
            // from track 1.
            return new GetCardDataResult(track1.getExpDate(),
                    MaskUtils.maskPan(track1.getPan()),
                    track1.getName(),
                    data.getCardInteractionType());
        }

        return formChipResult(data);
    }

    private GetCardDataResult formChipResult(GetCardResult data) {
        // Track2EquivalentData supplies the expiry date, and the PAN when the read result has
        // none.
        TlvTagResults resultTrack2 = getTlvHelper.getTag(BaseEmvTag.Track2EquivalentData,
                data.getCardInteractionType());

        Track2 track2 = new TrackHelper().initTrack2(ByteUtils.bytesToHexString(resultTrack2.getData()));

        TlvTagResults resultCardHolderName = getTlvHelper.getTag(BaseEmvTag.CardHolderName,
                data.getCardInteractionType());

        // The cut is taken at the full data length, and the bytes are decoded as text in the
        // platform default charset.
        String cardHolderName = new String(ByteUtils.cutByteArray(resultCardHolderName.getData(),
                resultCardHolderName.getData().length));

        // Prefers the PAN from the read result. The track 2 PAN is used only when that one is
        // empty by StringUtils.notEmpty.
        String pan = StringUtils.notEmpty(data.getPan()) ? data.getPan() : track2.getPan();

        return new GetCardDataResult(track2.getExpDate(),
                MaskUtils.maskPan(pan),
                cardHolderName,
                data.getCardInteractionType());
    }
}
