/*
 * Runs the payment step after a card has been read, working from the state that the read step left
 * in the shared ProcessDataHolder, such as the masked PAN, contactless data, MAC data and
 * working-key data. execute first fills the EMV callback's transaction data and then branches on
 * the card interaction type. Chip cards go through full EMV processing. Contactless cards complete
 * the contactless transaction and then either request an online PIN or finish. Magnetic stripe
 * cards go to PIN entry when working-key data is present. The command receives the PIN-entry and
 * transaction-process callbacks itself, and each success or error callback ends in one onResult
 * call.
 */
package ru.fenvavo.aisino_a90lib.commands;

import com.melmerio.utils.CommonConvert;

import java9.util.Objects;

import ru.fenvavo.aisino_a90lib.commands.data.PaymentCommandData;
import ru.fenvavo.aisino_a90lib.commands.manage.InvokerCallback;
import ru.fenvavo.aisino_a90lib.constants.CrunchConstants;
import ru.fenvavo.aisino_a90lib.convert.ContactlessCvmConverter;
import ru.fenvavo.aisino_a90lib.data.ProcessDataHolder;
import ru.fenvavo.aisino_a90lib.enums.EmvCodes;
import ru.fenvavo.aisino_a90lib.helper.DeviceMacCalculator;
import ru.fenvavo.aisino_a90lib.helper.PinEnterCallback;
import ru.fenvavo.aisino_a90lib.helper.api.ApiProvider;
import ru.fenvavo.aisino_a90lib.helper.contact.ContactHelper;
import ru.fenvavo.aisino_a90lib.helper.contactless.ContactlessHelper;
import ru.fenvavo.aisino_a90lib.helper.encryption.mac.MacHelper;
import ru.fenvavo.aisino_a90lib.transaction.GetTlvHelper;
import ru.fenvavo.aisino_a90lib.transaction.PinEnterResult;
import ru.fenvavo.aisino_a90lib.transaction.ReaderDisplayHelper;
import ru.fenvavo.aisino_a90lib.transaction.TlvTagResults;
import ru.fenvavo.aisino_a90lib.transaction.TransactionProcessCallback;
import ru.fenvavo.aisino_a90lib.transaction.TransactionProcessDataCollector;
import ru.fenvavo.aisino_a90lib.transaction.TransactionProcessHelper;
import ru.fenvavo.aisino_a90lib.transaction.TransactionProcessResult;
import ru.fenvavo.aisino_a90lib.utils.AmountUtils;
import ru.fenvavo.aisino_a90lib.utils.ByteUtils;
import ru.fenvavo.aisino_common.command.results.CommandResult;
import ru.fenvavo.aisino_common.command.results.CommandResultData;
import ru.fenvavo.aisino_common.command.results.PaymentCommandResultData;
import ru.fenvavo.aisino_common.data.EncryptedHashesContainer;
import ru.fenvavo.aisino_common.data.TransactionType;
import ru.fenvavo.aisino_common.enums.ContactlessCvm;
import ru.fenvavo.aisino_common.enums.TransactionStatus;
import ru.fenvavo.aisino_common.errors.CommandError;
import ru.fenvavo.aisino_common.errors.ErrorType;
import ru.fenvavo.aisino_common.handlers.TransactionCallbackHandler;
import ru.fenvavo.aisino_common.handlers.VirtualPinKeyboardCallback;
import ru.fenvavo.aisino_common.utils.SynchronizeUtils;
import ru.fenvavo.utils.emv.taglib.BaseEmvTag;

/**
 * Command for starting payment transaction
 */
public class PaymentCommand extends BaseCommand<TransactionCallbackHandler, CommandError,
        CommandResultData, PaymentCommandData> implements PinEnterCallback, TransactionProcessCallback {

    /**
     * Helper for transaction processing
     */
    private final TransactionProcessHelper transactionProcessHelper;

    /**
     * Provide access to Tlv (Tag-Length-Value) tags
     */
    private final GetTlvHelper getTlvHelper;

    /**
     * Helper for calculation mac hashes
     */
    private final MacHelper macHelper;

    /**
     * Provides convenient access to display of card reader
     */
    private final ReaderDisplayHelper readerDisplayHelper;

    /**
     * Process data holder
     */
    private final ProcessDataHolder processDataHolder;

    /**
     * Each command builds its own helpers. The MAC helper computes through the device proxy, so
     * apiProvider must already expose that proxy at construction time.
     */
    public PaymentCommand(
            ProcessDataHolder processDataHolder,
            TransactionCallbackHandler callbackReceiver,
            PaymentCommandData data,
            ApiProvider apiProvider) {

        super(callbackReceiver, data, apiProvider);

        transactionProcessHelper = new TransactionProcessHelper();
        readerDisplayHelper = new ReaderDisplayHelper();
        this.processDataHolder = processDataHolder;

        macHelper = new MacHelper(new DeviceMacCalculator(apiProvider.getDeviceProxy()));

        // The TLV helper is given both a contactless and a contact helper, because getTag picks
        // its source from the card interaction type.
        getTlvHelper = new GetTlvHelper(new ContactlessHelper(), new ContactHelper());
    }

    /**
     * The formatted string is only used as the amount text for PIN entry, both in the EMV callback
     * data and in the enterPin calls.
     */
    private String formatAmount(long amount, int exponent) {
        return AmountUtils.formatAmount(amount, exponent);
    }

    /**
     * Fills the EMV callback transaction data before branching, so every interaction type sees the
     * same amount, timeout, keyboard text and configuration. The branches then start card-specific
     * processing, and each one ends in exactly one onResult call.
     */
    @Override
    public void execute(InvokerCallback invokerCallback) {
        super.execute(invokerCallback);
        String amountForKeyboard = formatAmount(data.getCurrencyAmount().getAmount(),
                data.getCurrencyAmount().getExponent());

        // Working-key data is copied here even when it is null; only the magnetic and online-PIN
        // paths check for null, and they do so before they start PIN entry.
        data.getEmvCallback().getEmvCallbackTransactionData().setDataForWorkingKeyEncryption(
                processDataHolder.getDataForWorkingKeyEncryption());
        data.getEmvCallback().getEmvCallbackTransactionData().setPinpad(processDataHolder.isPinpad());
        data.getEmvCallback().getEmvCallbackTransactionData().setCurrencyAmount(data.getCurrencyAmount());
        data.getEmvCallback().getEmvCallbackTransactionData().setTimeout(data.getPinTimeout());
        data.getEmvCallback().getEmvCallbackTransactionData().setAmountForKeyboard(amountForKeyboard);
        data.getEmvCallback().getEmvCallbackTransactionData().setTransactionCallbackHandler(callbackReceiver);
        data.getEmvCallback().getEmvCallbackTransactionData().setConfiguration(processDataHolder.getConfiguration());
        // Keyboard callbacks go straight to the caller's handler. An error here calls
        // callbackReceiver.onError directly, not this command's onError, so the reader display is
        // not cleared and no command result is produced by it.
        data.getEmvCallback().getEmvCallbackTransactionData().setVirtualPinKeyboardCallback(new VirtualPinKeyboardCallback() {
            @Override
            public void onRequiredAdditionalVirtualPinKeyboardSettings(SynchronizeUtils.Synchronization synchronization) {
                callbackReceiver.onRequiredAdditionalVirtualPinKeyboardSettings(synchronization);
            }

            @Override
            public void onError(CommandError error) {
                callbackReceiver.onError(error);
            }
        });

        switch (data.getCardInteractionType()) {
            case EMV:
                // The hashes are stored before EMV processing starts, because
                // onTransactionProcessSuccess reads the container back from the holder when it
                // builds the result.
                saveEncryptedHashes();
                data.getEmvCallback().getEmvCallbackTransactionData().setPan(processDataHolder.getMaskedPan());
                TransactionProcessDataCollector transactionProcessDataCollector = new TransactionProcessDataCollector();
                // This command is passed as the TransactionProcessCallback, so the outcome arrives
                // later through onTransactionProcessSuccess or onTransactionProcessError rather
                // than as a return value.
                transactionProcessHelper.emvTranProc(
                        transactionProcessDataCollector.collect(data, processDataHolder.getTransactionType(), processDataHolder.getDataForWorkingKeyEncryption()),
                        this,
                        callbackReceiver,
                        data.getStatusCallback());
                break;

            case CONTACTLESS_EMV:
            case CONTACTLESS_TRACK:
                data.getEmvCallback().getEmvCallbackTransactionData().setPan(processDataHolder.getMaskedPan());
                ContactlessHelper contactlessHelper = new ContactlessHelper();
                contactlessHelper.initParams(data.getEmvParams());
                // A return value of 0 is treated as success. Any other code is described through
                // EmvCodes and reported as a transaction process error. The return that follows
                // skips both the hash calculation and PIN entry.
                int contactlessResult = contactlessHelper.completeTransaction(processDataHolder.getContactlessData());
                if (contactlessResult != 0) {
                    onTransactionProcessError(new ru.fenvavo.aisino_a90lib.transaction.Error(Integer.toString(contactlessResult),
                            EmvCodes.getByCode(contactlessResult).toString(), "TransactionProcessError"));
                    return;
                }
                // For contactless cards the hashes are computed only after the transaction has
                // completed successfully.
                saveEncryptedHashes();
                enterPinOrCompletePaymentTransaction(amountForKeyboard, contactlessResult);
                break;

            case MAGNETIC_STRIPE:
                // Without working-key data a PIN cannot be encrypted. The command ends with a
                // generic payment error.
                if (processDataHolder.getDataForWorkingKeyEncryption() == null) {
                    onGenericPaymentError();
                    return;
                }

                // PIN lengths fall back to CrunchConstants.PinLengthes when the configuration
                // gives none; the configuration itself must be non-null here. The outcome comes
                // back through onPinEnterSuccess or onPinEnterError.
                apiProvider.getEnterPinHelper().enterPin(callbackReceiver,
                        this,
                        data.getCurrencyAmount(),
                        amountForKeyboard,
                        processDataHolder.getMaskedPan(),
                        processDataHolder.getDataForWorkingKeyEncryption().getTpkEncryptionData(),
                        data.getPinTimeout(),
                        data.isRequiredOnlinePin(),
                        false,
                        processDataHolder.isPinpad(),
                        Objects.requireNonNullElse(processDataHolder.getConfiguration().getPinLengthsArray(), CrunchConstants.PinLengthes));
                break;
            default:
                // Any interaction type not listed above ends the command at once with the generic
                // payment error.
                onGenericPaymentError();
        }

    }

    /** Ends the command with the generic payment error. */
    private void onGenericPaymentError() {
        // The result carries no data, and ErrorType.PAYMENT supplies every field of the error,
        // unlike the callback errors below, which keep the lower layer's code and description.
        onResult(new CommandResult<>(null, new CommandError(ErrorType.PAYMENT.getCode(),
                ErrorType.PAYMENT.getType(),
                ErrorType.PAYMENT.getCode())));
    }

    /**
     * The contactless data must be non-null here, because its output CVM is read directly. Only
     * OnlinePin leads to PIN entry. Every other CVM ends the command successfully, unless
     * contactlessResult is non-zero.
     */
    private void enterPinOrCompletePaymentTransaction(String amountForKeyboard, int contactlessResult) {
        switch (processDataHolder.getContactlessData().getOutputCvm()) {
            case OnlinePin:
                // Same rule as in the magnetic branch: with no working-key data the command
                // ends with a generic payment error.
                if (processDataHolder.getDataForWorkingKeyEncryption() == null) {
                    onGenericPaymentError();
                    return;
                }
                apiProvider.getEnterPinHelper().enterPin(
                        callbackReceiver,
                        this,
                        data.getCurrencyAmount(),
                        amountForKeyboard,
                        processDataHolder.getMaskedPan(),
                        processDataHolder.getDataForWorkingKeyEncryption().getTpkEncryptionData(),
                        data.getPinTimeout(),
                        data.isRequiredOnlinePin(),
                        false,
                        processDataHolder.isPinpad(),
                        Objects.requireNonNullElse(processDataHolder.getConfiguration().getPinLengthsArray(), CrunchConstants.PinLengthes));
                break;
            default:
                if (contactlessResult != 0) {
                    onTransactionProcessError(new ru.fenvavo.aisino_a90lib.transaction.Error(Integer.toString(contactlessResult),
                              EmvCodes.getByCode(contactlessResult).toString(), "TransactionProcessError"));
                    return;
                }

                // The result built from an empty TransactionProcessResult still carries the
                // contactless CVM and the stored hashes, while its PIN fields come from a result
                // in which nothing was set.
                onTransactionProcessSuccess(new TransactionProcessResult.Builder().build());
                break;
        }
    }

    @Override
    protected void onSuccess(CommandResultData result) {
        super.onSuccess(result);
        // Every success result built in this class is a PaymentCommandResultData, and the cast
        // relies on that.
        callbackReceiver.onPaymentSuccess((PaymentCommandResultData) result);
    }

    @Override
    public void onError(CommandError error) {
        // The reader screen is cleared and the error text is shown centred before the base class
        // handles the error, so the customer sees the failure on the device.
        readerDisplayHelper.clearFull(processDataHolder.isPinpad());
        readerDisplayHelper.showError(error.getDescription(), ReaderDisplayHelper.ALIGN_CENTER, processDataHolder.isPinpad());
        super.onError(error);
    }

    @Override
    public void onPinEnterSuccess(PinEnterResult result) {
        // The CVM is null when the holder has no contactless data, for example on a chip or
        // magnetic payment whose read stored none.
        ContactlessCvm contactlessCvm = processDataHolder.getContactlessData() != null ?
                new ContactlessCvmConverter().forward(processDataHolder.getContactlessData().getOutputCvm()) : null;

        // The online flag is the negation of the offline flag from PIN entry, so a PIN verified
        // offline is reported as not online.
        onResult(new CommandResult<>(new PaymentCommandResultData(data.getCardInteractionType(),
                result.getPinBlock(),
                result.getKsn(),
                !result.getbOffline(),
                processDataHolder.getEncryptedHashesContainer(),
                contactlessCvm
        ), null));
    }

    @Override
    public void onTransactionProcessSuccess(TransactionProcessResult result) {
        ContactlessCvm contactlessCvm = processDataHolder.getContactlessData() != null ?
                new ContactlessCvmConverter().forward(processDataHolder.getContactlessData().getOutputCvm()) : null;

        onResult(new CommandResult<>(new PaymentCommandResultData(data.getCardInteractionType(),
                result.getPinBlock(),
                result.getKsn(),
                !result.getbOffline(),
                processDataHolder.getEncryptedHashesContainer(),
                contactlessCvm
        ),null));
    }

    @Override
    public void onPinEnterError(ru.fenvavo.aisino_a90lib.transaction.Error error) {
        // The code and description from PIN entry are kept, and the error is tagged with the
        // PAYMENT type.
        onResult(new CommandResult<>(null, new CommandError(error.getCode(), error.getDescription(),
                ErrorType.PAYMENT.getCode())));
    }

    @Override
    public void onTransactionProcessError(ru.fenvavo.aisino_a90lib.transaction.Error error) {
        // The code and description come from EMV or contactless processing and are tagged with the
        // PAYMENT type, the same way as PIN errors.
        onResult(new CommandResult<>(null, new CommandError(error.getCode(), error.getDescription(),
                ErrorType.PAYMENT.getCode())));
    }

    @Override
    public void onRequiredAdditionalVirtualPinKeyboardSettings(SynchronizeUtils.Synchronization synchronization) {
        callbackReceiver.onRequiredAdditionalVirtualPinKeyboardSettings(synchronization);
    }

    @Override
    public void onPinpadPinEnterStarted() {
        // The start of PIN entry on the pinpad is passed on as a status change, so the caller can
        // update its own UI.
        data.getStatusCallback().onStatusChanged(TransactionStatus.PINPAD_PIN_ENTER_STARTED);
    }

    /**
     * Single digit presses are not acted on by this command.
     */
    @Override
    public void onPinClick(int digit) {

    }


    /**
     * Gets track 2 from Tlv tags
     * @return track 2 as string
     */
    private String getTrack2Data() {
        // The track 2 equivalent tag is looked up by the interaction type that the read step
        // stored in the holder, not by the one in this command's data. The tag data must be
        // non-null.
        TlvTagResults tag = getTlvHelper.getTag(BaseEmvTag.Track2EquivalentData, processDataHolder.getCardInteractionType());
        // Cutting the array to its own length keeps every byte; the bytes are then rendered as a
        // hex string for the MAC inputs.
        return CommonConvert.bytes2HexString(ByteUtils.cutByteArray(tag.getData(), tag.getData().length));
    }

    private void saveEncryptedHashes() {
        String track2 = getTrack2Data();
        // One EWK is derived from the MAC data, track 2 and the amount, and it is used for both
        // MACs.
        String ewk = macHelper.getEwk(processDataHolder.getMacData(), track2, processDataHolder.getAmount());
        String mac = calculateMac(processDataHolder.getTransactionType(), ewk, track2);
        // A second MAC is computed for a CANCELLATION of the same amount and track with the same
        // key, and it is stored as the auto-reversal MAC.
        String autoReversalMac = calculateMac(TransactionType.CANCELLATION, ewk, track2);

        EncryptedHashesContainer encryptedHashesContainer = new EncryptedHashesContainer.Builder()
                .autoReversalMac(autoReversalMac)
                .mac(mac)
                .autoReversalEwk(ewk)
                .ewk(ewk)
                .build();

        // This replaces any container that the read step stored earlier.
        processDataHolder.setEncryptedHashesContainer(encryptedHashesContainer);
    }

    private String calculateMac(TransactionType transactionType, String ewk, String track2) {
        // The stored amount is passed as its decimal string, so 12345 becomes "12345", along with
        // the external terminal id and MAC data from the holder.
        return macHelper.calculateMac(processDataHolder.getExternalTerminalId(),
                String.valueOf(processDataHolder.getAmount()),
                processDataHolder.getMacData(),
                track2,
                transactionType,
                ewk);
    }
}
