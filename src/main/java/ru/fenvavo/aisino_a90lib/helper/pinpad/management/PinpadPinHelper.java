/*
 * Runs PIN entry on the pinpad for offline and online verification. Each request first checks the
 * link through PinpadDriverClient. preparePin then sends a prompt TLV from
 * PinpadPinPromptTlvBuilder, the PinpadApi PIN call runs, and the reader display is updated before
 * and after it. The offline request returns its code directly. The online request hands its code
 * to a Synchronization and, on success, writes the PIN block into the caller's output array.
 */
package ru.fenvavo.aisino_a90lib.helper.pinpad.management;

import com.melmerio.trans.api.PinpadApi;

import java.util.Arrays;

import ru.fenvavo.aisino_a90lib.AisinoController;
import ru.fenvavo.aisino_a90lib.DictionaryHolder;
import ru.fenvavo.aisino_a90lib.enums.EmvCodes;
import ru.fenvavo.aisino_a90lib.transaction.ReaderDisplayHelper;
import ru.fenvavo.aisino_a90lib.utils.ByteUtils;
import ru.fenvavo.aisino_a90lib.utils.TimeUtils;
import ru.fenvavo.aisino_common.dictionary.MessageAisino;
import ru.fenvavo.aisino_common.utils.SynchronizeUtils;

public class PinpadPinHelper {


    private PinpadDriverClient pinpadDriverClient;
    private PinpadPinPromptTlvBuilder pinpadPinPromptTlvBuilder;
    private ReaderDisplayHelper displayHelper;

    public PinpadPinHelper(PinpadDriverClient pinpadDriverClient) {
        this.pinpadDriverClient = pinpadDriverClient;
        this.pinpadPinPromptTlvBuilder = new PinpadPinPromptTlvBuilder();
        this.displayHelper = new ReaderDisplayHelper();
    }

    public int requestOfflinePin(String pinPromptString,
                                 String message,
                                 int timeoutMs,
                                 byte[] pinLengthBounds) {
        // -1 means the pinpad could not be reached, and no prompt is shown.
        if (!pinpadDriverClient.checkConnectionWithTryingToRecconectIfNeed())
            return -1;

        int errcode;

        try {
            displayHelper.clearScreen(true);
            displayHelper.showMessage(0, message, true);
            // The prompt TLV takes whole seconds, while the PIN call below gets the original
            // milliseconds.
            int pinTimeoutSeconds = TimeUtils.convertMilisecInSec(timeoutMs);
            preparePin(pinTimeoutSeconds, pinPromptString, message, pinLengthBounds);
            // The limits are the smallest and largest entries in pinLengthBounds, so {4, 12, 6}
            // gives 4 and 12; preparePin still receives the whole array.
            errcode = PinpadApi.PPGetEMVOfflinePin_Api(ByteUtils.findMin(pinLengthBounds), ByteUtils.findMax(pinLengthBounds), timeoutMs);
            displayHelper.clearScreen(true);
            displayHelper.showMessage(0, DictionaryHolder.getString(MessageAisino.AisinoA90ReadSuccess), true);
        } catch (Exception e) {
            e.printStackTrace();
            // Also covers a prepare failure, since preparePin throws on any nonzero result.
            errcode = -11;
        }
        return errcode;
    }

    public void requestOnlinePin(String pinPromptString,
                                 String message,
                                 int onlineCheckMode,
                                 byte[] pinLengthBounds,
                                 byte[] cardNum,
                                 int timeoutMs,
                                 byte[] output,
                                 int pinTimeoutSeconds,
                                 SynchronizeUtils.Synchronization synchronization) {
        // Stays -11 if the pinpad is not connected or any step throws, so the waiter always
        // receives a value.
        int errcode = -11;
        boolean pinpadConnected = pinpadDriverClient.checkConnectionWithTryingToRecconectIfNeed();

        displayHelper.clearScreen(pinpadConnected);
        displayHelper.showMessage(0, message, true);
        ByteUtils.shiftArray(cardNum, 1);

        if (pinpadConnected) {
            // Receives the 8-byte PIN block that handlePin inspects.
            byte[] pinBuf = new byte[8];
            try {
                preparePin(pinTimeoutSeconds, pinPromptString, message, pinLengthBounds);
                int errcodePinApi = PinpadApi.PPGetPwd_Api(onlineCheckMode, ByteUtils.findMin(pinLengthBounds), ByteUtils.findMax(pinLengthBounds), cardNum, pinBuf, timeoutMs);
                AisinoController.log("v", "AisinoLibrary: ","PPGetPwd_Api: " + errcodePinApi);
                errcode = handlePin(errcodePinApi, pinBuf, output);
                displayHelper.clearScreen(true);
                displayHelper.showMessage(0, DictionaryHolder.getString(MessageAisino.AisinoA90ReadSuccess), true);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // Always reached because exceptions are caught above, so a caller blocked on the
        // synchronization is released even on failure.
        synchronization.unlockAndReturnValue(errcode);
    }

    /**
     * Sends the bounds array and the TLV, each with its length cast to byte. A nonzero result
     * throws IllegalStateException, so a normal return is always 0, followed by a 100 ms wait
     * before the caller's PIN call.
     */
    private int preparePin(int timeoutSeconds, String pinPromptString, String message, byte[] pinLengthBounds) throws Exception {
        AisinoController.log( "v", "AisinoLibrary: ", "starting PPreGetPwd prompt: %s hint: %s");

        String tlvBufString = pinpadPinPromptTlvBuilder.build(timeoutSeconds, pinPromptString, message);
        byte[] tlvBuf = ByteUtils.hexStringToBytes(tlvBufString);

        AisinoController.log("v", "AisinoLibrary: ","tlvBufString: " + tlvBufString);
        int errcode = PinpadApi.PPPreGetPwd_Api(pinLengthBounds, (byte) pinLengthBounds.length, tlvBuf, (byte) tlvBuf.length);
        AisinoController.log("v", "AisinoLibrary: ","PPreGetPwd: " + errcode);
        if (errcode != 0) {
           throw new IllegalStateException("Can't prepare pinpad");
        }

        Thread.sleep(100);
        return errcode;
    }

    /**
     * A nonzero API code is returned unchanged and output is left untouched. With code 0, an empty
     * or all-zero buffer means no PIN was entered and returns ERR_NO_PIN's code. Otherwise the 8
     * bytes become 16 hex characters, are written into output, and 0 is returned.
     */
    private int handlePin(int errcode, byte[] buf, byte[] output) {

        if (errcode != 0) {
            AisinoController.log("v", "AisinoLibrary: ", String.format("onGetHolderPwd errcode: %s", errcode));
            return errcode;
        } else {
            if (buf.length == 0 || Arrays.equals(buf, new byte[]{0, 0, 0, 0, 0, 0, 0, 0})) {
                AisinoController.log("v", "AisinoLibrary: ", "onGetHolderPwd onEnter: NO PIN");
                return EmvCodes.ERR_NO_PIN.getCode();

            } else {
                String pin = ByteUtils.bytesToHexString(buf);
                AisinoController.log( "v", "AisinoLibrary: ", "onGetHolderPwd onEnter: PIN entered");
                ByteUtils.writeHexStringToByteField(output, pin);
                return errcode;
            }
        }
    }
}
