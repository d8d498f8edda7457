/*
 * Serves as the card kernel's callback handler: it answers the kernel's requests for amounts, PIN
 * entry, application choice, date/time and the PIN pad serial. Every request reads the shared
 * emvCallbackTransactionData, which holds the amount, PAN, timeout, PIN settings and the
 * listeners, so callers must fill it before the kernel starts calling back. PIN requests go to the
 * helpers from apiProvider, and their outcome is mapped onto the kernel codes 0, -12 and -5.
 * Application selection splits the kernel's name buffer into 33-byte blocks, builds ApplicationId
 * entries and hands them to the selection listener with a Synchronization whose result goes back
 * to the kernel. Most of the other callbacks only log and return fixed values.
 */
package ru.fenvavo.aisino_a90lib.transform;

import android.app.Activity;
import android.view.ViewGroup;

import com.melmerio.l2.EMVCB;
import com.melmerio.trans.api.PedApi;
import com.melmerio.trans.api.SystemApi;
import com.melmerio.utils.CommonConvert;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

import java9.util.Objects;

import ru.fenvavo.aisino_a90lib.AisinoController;
import ru.fenvavo.aisino_a90lib.constants.CrunchConstants;
import ru.fenvavo.aisino_a90lib.helper.PinEnterCallback;
import ru.fenvavo.aisino_a90lib.helper.api.ApiProvider;
import ru.fenvavo.aisino_a90lib.helper.contactless.manager.ContactlessCallback;
import ru.fenvavo.aisino_a90lib.transaction.EmvCallbackTransactionData;
import ru.fenvavo.aisino_a90lib.transaction.PinEnterResult;
import ru.fenvavo.aisino_a90lib.transaction.TransactionStep;
import ru.fenvavo.aisino_a90lib.utils.AmountUtils;
import ru.fenvavo.aisino_a90lib.utils.ByteUtils;
import ru.fenvavo.aisino_a90lib.utils.RandomUtils;
import ru.fenvavo.aisino_common.data.ApplicationId;
import ru.fenvavo.aisino_common.errors.CommandError;
import ru.fenvavo.aisino_common.utils.SynchronizeUtils;

@SuppressWarnings("unused")
public class EmvCallback implements EMVCB, ContactlessCallback {
    private static final int PinEnterTimeout = 60000;
    private final String TAG = "AisinoLibrary: " + this.getClass().getSimpleName();
    private ApiProvider apiProvider;
    private SynchronizeUtils synchronizeUtils = new SynchronizeUtils();
    private TransactionStep transactionStep;
    /**
     * Per-transaction state that every callback reads; callers reach this live object through
     * getEmvCallbackTransactionData and fill it in place.
     */
    private EmvCallbackTransactionData emvCallbackTransactionData = new EmvCallbackTransactionData();
    private Activity context;
    private ViewGroup parentView;
    private PedApi pedApi;

    public EmvCallback(ApiProvider apiProvider) {
        this.apiProvider = apiProvider;
        pedApi = new PedApi();
    }

    /**
     * Resets the transaction data and the current transaction step.
     */
    public void clean() {
        // The data object is replaced, not cleared, so a reference taken earlier through the
        // getter no longer affects any callback after this call.
        emvCallbackTransactionData = new EmvCallbackTransactionData();
        transactionStep = null;
    }

    public void setTransactionStepData(TransactionStep transactionStep) {
        this.transactionStep = transactionStep;
    }

    public void updateUI(Activity context) {
        this.context = context;
        // The activity's decor view is kept as parentView, so context needs a window when this is
        // called.
        parentView = (ViewGroup) context.getWindow().getDecorView();
    }

    public EmvCallbackTransactionData getEmvCallbackTransactionData() {
        return emvCallbackTransactionData;
    }

    @Override
    public void AdviceProc() {
        AisinoController.log("v", TAG, String.format("onAdviceProc"));
    }

    @Override
    public void GetAllAmt(byte[] cardNumber, int cardNumberLength, byte[] currentTransactionAmount, byte[] totalAmount) {
        AisinoController.log("v", TAG, String.format("onGetAllAmt: cardNumberLength %s, currentTransactionAmount %s",
                cardNumberLength, CommonConvert.bcdToASCString(currentTransactionAmount)));
        // The amount written back comes from the transaction data, not from
        // currentTransactionAmount; it is sized by AmountUtils.getCorrectLengthAmount and packed
        // two digits per BCD byte, so a 12-digit string becomes 6 bytes.
        byte[] amountBcd = CommonConvert.ascStringToBCD(AmountUtils.getCorrectLengthAmount(emvCallbackTransactionData.getCurrencyAmount().getAmount()));
        // Exactly totalAmount.length bytes are copied, so amountBcd must be at least that long or
        // arraycopy throws IndexOutOfBoundsException.
        System.arraycopy(amountBcd, 0, totalAmount, 0, totalAmount.length);
        AisinoController.log("v", TAG, String.format("onGetAllAmt: totalAmount after set: %s", CommonConvert.bcdToASCString(totalAmount)));
    }

    @Override
    public int GetHolderPwd(int Counter, int Remain, byte[] PinData) {
        // Locals changed inside the anonymous callback must be effectively final, hence these
        // mutable holders; the code starts at 0, so if enterPin returns without reporting success
        // or error the method returns 0.
        AtomicBoolean pinEntered = new AtomicBoolean(false);
        AtomicInteger pinEnterResultCode = new AtomicInteger(0);
        AisinoController.log("v", TAG, String.format("onGetHolderPwd Counter: %s remain: %s", Counter, Remain));

        // Wraps the transaction's PIN listener; each event is dropped when the current transaction
        // data has no PIN listener, so events stop once it is gone.
        PinEnterCallback pinEnterCallback = new PinEnterCallback() {
            @Override
            public void onPinpadPinEnterStarted() {
                if (!canProceedPinEnterCallback()) return;

                emvCallbackTransactionData.getPinEnterCallback().onPinpadPinEnterStarted();
            }

            @Override
            public void onPinEnterSuccess(PinEnterResult pinEnterResult) {
                if (!canProceedPinEnterCallback()) return;

                pinEnterResultCode.set(0);
                pinEntered.set(true);
                emvCallbackTransactionData.getPinEnterCallback().onPinEnterSuccess(pinEnterResult);
            }

            @Override
            public void onPinEnterError(ru.fenvavo.aisino_a90lib.transaction.Error error) {
                if (!canProceedPinEnterCallback()) return;

                // The error code is a string parsed as an int, so a non-numeric code throws
                // NumberFormatException; "-12" ends up returned as -12.
                pinEnterResultCode.set(Integer.parseInt(error.getCode()));
                pinEntered.set(true);
                emvCallbackTransactionData.getPinEnterCallback().onPinEnterError(error);
            }

            @Override
            public void onPinClick(int pinLength) {
                if (!canProceedPinEnterCallback()) return;

                emvCallbackTransactionData.getPinEnterCallback().onPinClick(pinLength);
            }

            @Override
            public void onRequiredAdditionalVirtualPinKeyboardSettings(SynchronizeUtils.Synchronization synchronization) {
                if (!canProceedPinEnterCallback()) return;

                emvCallbackTransactionData.getPinEnterCallback().onRequiredAdditionalVirtualPinKeyboardSettings(synchronization);
            }

            @Override
            public void onError(CommandError error) {
                if (!canProceedPinEnterCallback()) return;

                emvCallbackTransactionData.getPinEnterCallback().onError(error);
            }
        };
        // With no PIN listener the kernel gets -5 and PIN entry is never started.
        if (!canProceedPinEnterCallback()) return -5;

        // The result code is read right after this returns, so the outcome must be delivered
        // before enterPin returns; a null pin length array from the configuration falls back to
        // CrunchConstants.PinLengthes.
        apiProvider.getEnterPinHelper().enterPin(emvCallbackTransactionData.getTransactionCallbackHandler(), pinEnterCallback,
                emvCallbackTransactionData.getCurrencyAmount(), emvCallbackTransactionData.getAmountForKeyboard(),
                emvCallbackTransactionData.getPan(), emvCallbackTransactionData.getDataForWorkingKeyEncryption().getTpkEncryptionData(),
                emvCallbackTransactionData.getTimeout(), true, emvCallbackTransactionData.isPinByPass(),
                emvCallbackTransactionData.isPinpad(),
                Objects.requireNonNullElse(emvCallbackTransactionData.getConfiguration().getPinLengthsArray(), CrunchConstants.PinLengthes));
        // The listener is checked again because it can disappear during entry; if it has, -5 is
        // returned whatever the result was.
        if (!canProceedPinEnterCallback()) return -5;

        // Success and -12 pass through unchanged; any other code, for example 7, becomes -5.
        if (pinEnterResultCode.get() == 0) return 0;
        if (pinEnterResultCode.get() == -12) return -12;
        return -5;
    }

    private boolean canProceedPinEnterCallback() {
        return emvCallbackTransactionData.getPinEnterCallback() != null;
    }

    @Override
    public int HandleBeforeGPO() {
        AisinoController.log("v", TAG, String.format("onHandleBeforeGPO"));
        return 0;
    }

    @Override
    public int InputAmt(byte[] authAmount, byte[] cashbackAmount) {
        AisinoController.log("v", TAG, String.format("onInputAmt: bytes %s bytes1 %s",
                CommonConvert.bcdToASCString(authAmount), CommonConvert.bcdToASCString(cashbackAmount)));
        return 0;
    }

    @Override
    public void IoCtrl(int ioname, byte[] iovalue) {
        AisinoController.log("v", TAG, String.format("onIoCtrl: iovalue %s, ioname %s",
                CommonConvert.bcdToASCString(iovalue), ioname));
        // Only the first byte is written, so iovalue needs at least one byte; an ioname other than
        // 0, 1 or 2 leaves iovalue unchanged.
        switch (ioname) {
            case 0:
                iovalue[0] = 5;
                break;
            case 1:
                iovalue[0] = 0;
                break;
            case 2:
                // 01 is an octal int literal, equal to 1.
                iovalue[0] = 01;
                break;
        }
    }

    @Override
    public int ReferProc() {
        AisinoController.log("v", TAG, String.format("onReferProc"));
        return 0;
    }

    @Override
    public void VerifyPINOK() {
        AisinoController.log("v", TAG, String.format("onVerifyPINOK"));
    }

    @Override
    public int WaitAppSel(int i, byte[] appNames, int count) {
        // The selection listener gets this object, and the value returned by its loop() is what
        // the kernel receives as the chosen application.
        SynchronizeUtils.Synchronization<Integer> synchronization = new SynchronizeUtils.Synchronization<>(emvCallbackTransactionData.getTimeout(), 0);

        List<byte[]> applicationsNames = new ArrayList<>();
        // Starting at -1 lets the first block start raise it to 0 without flushing anything.
        int namesCount = -1;

        // application names come in fixed-size blocks, each padded with zero bytes
        int blockLength = 33;

        int index = 0;
        // Cut point for the current block: it stays 33 until the block's first zero byte, then
        // becomes that byte's index, so a block "VISA" followed by zeros gets cut point 4.
        int correctBytesSize = blockLength;
        byte[] buffer = new byte[blockLength];
        List<ApplicationId> applicationIds = new ArrayList<>();
        for (int j = 0; j < appNames.length; j++) {
            // Position inside the current block; j = 33 gives index 0 and opens block 1.
            index = j % blockLength;

            if (index == 0) {
                namesCount++;
                if (namesCount > 0) {
                    byte[] applicationName = ByteUtils.cutByteArray(buffer, correctBytesSize);
                    // A block whose first byte is zero gets cut point 0, and this check keeps such
                    // empty names out of the list.
                    if (applicationName.length > 0) {
                        applicationsNames.add(applicationName);
                        // Only the label is read from the card; the first two arguments are random
                        // hex strings of 10 and 4 characters.
                        applicationIds.add(new ApplicationId(RandomUtils.generateRandomHexString(10), RandomUtils.generateRandomHexString(4),
                                null, null, null, null, null, null, null, null,null, getApplicationLabelFromBytes(applicationName)));
                    }

                    correctBytesSize = blockLength;
                }
                buffer = new byte[blockLength];
            }

            if (appNames[j] == 0x00 && correctBytesSize == blockLength) correctBytesSize = index;
            // The offset equals index; a last partial block stays zero-filled past its final byte.
            buffer[j - (namesCount * blockLength)] = appNames[j];
        }

        // The loop flushes a block only when the next one starts, so the final block is handled
        // here. When appNames is empty, namesCount stays -1 and this flushes an untouched zero block.
        // Its cut point is then 33 rather than 0, because no byte was ever read.
        byte[] applicationName = ByteUtils.cutByteArray(buffer, correctBytesSize);
        if (applicationName.length > 0) {
            applicationsNames.add(applicationName);
            applicationIds.add(new ApplicationId(RandomUtils.generateRandomHexString(10), RandomUtils.generateRandomHexString(4),
                    null, null, null, null, null, null, null, null,null, getApplicationLabelFromBytes(applicationName)));
        }

        AisinoController.log("v", TAG, String.format("onWaitAppSel: i %s, bytes %s, count %s", i, getApplicationLabelFromBytes(appNames), count));
        AisinoController.log("v", TAG, String.format("onWaitAppSel: application Names hex %s", CommonConvert.bcdToASCString(appNames)));
        // The selection listener must be set in the transaction data before the kernel asks for
        // application selection.
        emvCallbackTransactionData.getApplicationSelectionCallback().onPromptApplicationSelection(applicationIds, synchronization);
        return synchronization.loop();
    }

    private String getApplicationLabelFromBytes(byte[] applicationNameBytes) {
        String name = "Bad name";
        try {
            // ISO-8859-5 is a single-byte Cyrillic charset, so each byte maps to one character; if
            // decoding throws, the label is "Bad name".
            name = new String(applicationNameBytes, "ISO-8859-5");
        } catch (Exception ignored) {
        }
        return name;
    }

    @Override
    public int GetOfflineHolderPwd(int Counter, int Remain) {
        AisinoController.log("v", TAG, String.format("onGetOfflineHolderPwd Counter: %s remain: %s", Counter, Remain));
        // Same listener guard as the online path: without a PIN listener the helper is not called
        // and -5 is returned.
        if (!canProceedPinEnterCallback()) return -5;

        int result = apiProvider.getEnterOfflinePinHelper().enterPin(emvCallbackTransactionData.getTransactionCallbackHandler(), emvCallbackTransactionData.getCurrencyAmount(), Counter, Remain,
                emvCallbackTransactionData.getAmountForKeyboard(), emvCallbackTransactionData.getTimeout(),
                emvCallbackTransactionData.isPinByPass(), emvCallbackTransactionData.isPinpad(),
                emvCallbackTransactionData.getPinEnterCallback(), Objects.requireNonNullElse(emvCallbackTransactionData.getConfiguration().getPinLengthsArray(), CrunchConstants.PinLengthes));
        if (!canProceedPinEnterCallback()) return -5;

        // The offline helper has its own codes: 10 becomes the kernel's -12, 0 stays success and
        // anything else becomes -5.
        switch (result) {
            case 0:
                return 0;
            case 10:
                return -12;
            default:
                return -5;
        }
    }

    @Override
    public int GetSignature() {
        AisinoController.log("v", TAG, "GetSignature");
        return 0;
    }

    @Override
    public int GetOnlineHolderPwd(int Counter, int Remain, byte[] PinData) {
        AisinoController.log("v", TAG, String.format("GetOnlineHolderPwd Counter: %s remain: %s", Counter, Remain));
        // Online PIN reuses GetHolderPwd, so it gets the same listener checks and code mapping.
        return GetHolderPwd(Counter, Remain, PinData);
    }

    @Override
    public int GetDateTime(byte[] dateTime) {
        byte[] timeBytes = new byte[10];
        SystemApi.GetSysTime_Api(timeBytes);
        // Six bytes are copied from offset 1 of the system time buffer into dateTime starting at
        // 0, so dateTime needs at least 6 bytes.
        com.melmerio.utils.ByteUtils.memcpy(dateTime, 0, timeBytes, 1, 6);
        return 0;
    }

    @Override
    public int ReadSN(byte[] sn) {
        int length = 0;

        byte[] pinpadSn = new byte[16];
        int pedReadPinPadSnResult = PedApi.PEDReadPinPadSn_Api(pinpadSn);
        // Only a 0 result is treated as success; the two leading digits "12" give (49 - 48) * 10 +
        // (50 - 48) = 12, since 48 is ASCII '0'.
        if (pedReadPinPadSnResult == 0) {
            // the first two bytes hold the serial number length as ASCII digits
            length = ((int) pinpadSn[0] - 48) * 10 + ((int) pinpadSn[1] - 48);
            // length + 2 bytes are copied from offset 2, so the serial must satisfy length + 4 <=
            // 16. A larger decoded length reads past pinpadSn. If the read fails, sn is left
            // unchanged and 0 is still returned.
            com.melmerio.utils.ByteUtils.memcpy(sn, 0, pinpadSn, 2, length + 2);
        }

        return 0;
    }

    @Override
    public int DEKDET(int i, byte[] bytes, int i1, byte[] bytes1) {
        // Returns 0 without reading or writing either buffer.
        return 0;
    }

    @Override
    public int GetUnknowTLV(int tag, byte[] value, int len) {
        // Returns -1 for every tag and leaves value untouched.
        return -1;
    }
}
