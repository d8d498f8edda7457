/*
 * Scans a barcode with either an external pinpad's scanner or the terminal's own scanner, and
 * reports the decoded text or an error through onResult. execute builds one IScanResult callback,
 * then the data's pinpad flag and a live connection check choose the path. Any pinpad failure
 * before polling falls back to the standard scanner with that same callback. The pinpad path polls
 * in place until data arrives, a stop condition holds or the timeout elapses, while the standard
 * path gets its result later through the callback.
 */
package ru.fenvavo.aisino_a90lib.commands;

import android.os.Bundle;
import android.os.IBinder;

import com.melmerio.appsdk.api.interfaces.IScanResult;
import com.melmerio.trans.api.KeyApi;
import com.melmerio.trans.api.ScanApi;
import com.melmerio.trans.api.ScanExApi;

import java9.util.function.Predicate;
import java9.util.function.Supplier;

import ru.fenvavo.aisino_a90lib.AisinoController;
import ru.fenvavo.aisino_a90lib.DictionaryHolder;
import ru.fenvavo.aisino_a90lib.commands.data.ScanBarcodeCommandData;
import ru.fenvavo.aisino_a90lib.commands.manage.InvokerCallback;
import ru.fenvavo.aisino_a90lib.helper.api.ApiProvider;
import ru.fenvavo.aisino_a90lib.helper.encryption.AbstractResultWithError;
import ru.fenvavo.aisino_a90lib.helper.encryption.ErrorWithCodeAndMessage;
import ru.fenvavo.aisino_a90lib.transaction.ReaderDisplayHelper;
import ru.fenvavo.aisino_a90lib.utils.ByteUtils;
import ru.fenvavo.aisino_a90lib.utils.CheckUtils;
import ru.fenvavo.aisino_common.command.results.CommandResult;
import ru.fenvavo.aisino_common.command.results.ScanBarcodeCommandResultData;
import ru.fenvavo.aisino_common.dictionary.MessageAisino;
import ru.fenvavo.aisino_common.errors.CommandError;
import ru.fenvavo.aisino_common.errors.ErrorType;
import ru.fenvavo.aisino_common.handlers.ScanBarcodeHandler;

public class ScanBarCodeCommand extends BaseCommand<ScanBarcodeHandler, CommandError, ScanBarcodeCommandResultData, ScanBarcodeCommandData> {
    /**
     * Passed as the timeout to the pinpad polling loop.
     */
    private final int PinpadScannerTimeout = 20000;
    /**
     * Set by whichever standard-scanner callback fires first; a later success or failure callback
     * sees it and returns, so it does not report a second result.
     */
    private boolean wasResult;
    private ScanApi scanApi = new ScanApi();
    private ScanExApi scanExApi = new ScanExApi();
    private KeyApi keyApi = new KeyApi();
    AisinoController controller;
    private ReaderDisplayHelper pinpadDisplayHelper = new ReaderDisplayHelper();

    public ScanBarCodeCommand(AisinoController controller, ScanBarcodeHandler callbackReceiver, ScanBarcodeCommandData data, ApiProvider apiProvider) {
        super(callbackReceiver, data, apiProvider);
        this.controller = controller;
    }

    @Override
    public void execute(InvokerCallback invokerCallback) {
        super.execute(invokerCallback);
        AisinoController.log("v", "AisinoLibrary: ", "Executing scan command...");

        // Used by both paths: the standard scanner calls it directly, and the pinpad path carries
        // it along only so it can fall back.
        final IScanResult scanResult = new IScanResult() {
            @Override
            public void onScanSuccessed(String barCode) {
                if (wasResult) {
                    return;
                }
                wasResult = true;
                // The scanner is closed before the result is reported, so the session ends before
                // the receiver sees the barcode.
                scanApi.ScanClose_Api();

                AisinoController.log("v", "AisinoLibrary: ", "Scan is successful");
                ScanBarcodeCommandResultData barcodeResult = new ScanBarcodeCommandResultData(barCode);
                onResult(new CommandResult<>(barcodeResult, null));
            }

            @Override
            public void onScanFailed(int errorCode, String errorMessage) {
                if (wasResult) {
                    return;
                }
                wasResult = true;
                scanApi.ScanClose_Api();

                AisinoController.log("v", "AisinoLibrary: ", "Scan failed");
                // The scanner's numeric code becomes the error code string, for example errorCode
                // 3 gives "3", tagged with the SCAN_BAR_CODE error type.
                CommandError commandError = new CommandError(String.valueOf(errorCode), errorMessage, ErrorType.SCAN_BAR_CODE.getCode());
                onResult(new CommandResult<>(null, commandError));
            }

            @Override
            public void onButtonClick(final String buttonLabel) {
                AisinoController.log("v", "AisinoLibrary: ", "Scan button click: " + buttonLabel);
            }

            @Override
            public IBinder asBinder() {
                return null;
            }
        };

        boolean pinpadConnected = data.isPinpad();
        AisinoController.log("v", "AisinoLibrary: ", "PinpadConnected: data.isPinpad(): " + pinpadConnected);

        // The flag only asks for the pinpad; pinpadStrategy still checks the connection and may
        // fall back.
        if (pinpadConnected) {
            pinpadStrategy(scanResult);
        } else {
            standartStrategy(scanResult);
        }
    }


    /**
     * Uses the pinpad only if its driver client reports a connection after trying to reconnect
     * when needed; otherwise scans with the built-in scanner.
     */
    private void pinpadStrategy(IScanResult scanResult) {
        boolean pinpadConnected = this.apiProvider.getPinpadDriverClient().checkConnectionWithTryingToRecconectIfNeed();
        AisinoController.log("v", "AisinoLibrary: ", "PinpadConnected: pinpadConnectied: " + pinpadConnected);
        if (pinpadConnected) {
            pinpadConnectedStrategy(scanResult);
        } else {
            standartStrategy(scanResult);
        }
    }

    /**
     * Resets the external scanner by closing and then opening it, shows a prompt on the pinpad
     * screen, then polls for data. A nonzero return from either close or open abandons the pinpad
     * and falls back to standartStrategy with the same callback.
     */
    private void pinpadConnectedStrategy(IScanResult scanResult) {
        AisinoController.log("v", "AisinoLibrary: ", "PinpadConnected: PinpadConnected, trying to scan with external pinpad...");

        int result = scanExApi.ScanCloseEx_Api();
        AisinoController.log("v", "AisinoLibrary: ", "PinpadConnected: scanExApi.ScanCloseEx_Api(): " + result);
        if (result != 0) {
            standartStrategy(scanResult);
            return;
        }

        result = scanExApi.ScanOpenEx_Api();
        AisinoController.log("v", "AisinoLibrary: ", "PinpadConnected: scanExApi.ScanOpenEx_Api(): " + result);
        if (result != 0) {
            standartStrategy(scanResult);
            return;
        }

        // The screen is cleared first so the prompt is not mixed with earlier text; it goes on row
        // 0, centered.
        pinpadDisplayHelper.clearScreen(true);
        pinpadDisplayHelper.showMessage(0, DictionaryHolder.getString(MessageAisino.AisinoPinpadScanning), true, ReaderDisplayHelper.ALIGN_CENTER);

        // Each poll reads into a fresh 256-byte buffer, passing 100 to ScanGetDataEx_Api. A zero
        // return yields the buffer, and any other return becomes a "Bad scan" error carrying that
        // code. The "Time"/-2 result is handed to the helper as its fallback value, and
        // exitScannerLoopCondition decides when polling stops.
        final AbstractResultWithError<byte[], ErrorWithCodeAndMessage> scanResultData = new CheckUtils().loopWhileTimeoutOrLoopCondition(PinpadScannerTimeout, new Supplier<AbstractResultWithError<byte[], ErrorWithCodeAndMessage>>() {
            @Override
            public AbstractResultWithError<byte[], ErrorWithCodeAndMessage> get() {
                byte[] scanDataByteArray = new byte[256];
                int scanDataResult = scanExApi.ScanGetDataEx_Api(scanDataByteArray, 100);
                if (scanDataResult == 0) {
                    return new AbstractResultWithError<>(scanDataByteArray, null);
                } else {
                    return new AbstractResultWithError<>(null, new ErrorWithCodeAndMessage("Bad scan", scanDataResult));
                }
            }
        }, new AbstractResultWithError<byte[], ErrorWithCodeAndMessage>(null, new ErrorWithCodeAndMessage("Time", -2)), new Predicate<AbstractResultWithError<byte[], ErrorWithCodeAndMessage>>() {
            @Override
            public boolean test(AbstractResultWithError<byte[], ErrorWithCodeAndMessage> scanResult) {
                return exitScannerLoopCondition(scanResult);
            }
        });

        // Only a buffer from a zero return has a non-null result; every error result goes to the
        // error branch, whatever ended the loop.
        if (scanResultData.getResult() != null) {
            AisinoController.log("v", "AisinoLibrary: ", "PinpadConnected: External scan succeeded");
            AisinoController.log("v", "AisinoLibrary: ", "External scan succeeded");

            pinpadDisplayHelper.clearScreen(true);
            pinpadDisplayHelper.showMessage(0, DictionaryHolder.getString(MessageAisino.AisinoPinpadScanningCompleted), true, ReaderDisplayHelper.ALIGN_CENTER);

            // The buffer is 256 bytes whatever the code's length, so a 7-byte code leaves 249
            // padding bytes, which are cut by ByteUtils.trimZerosFromEndOfByteArray before the
            // bytes are decoded with the platform default charset.
            ScanBarcodeCommandResultData barcodeResult = new ScanBarcodeCommandResultData(new String(ByteUtils.trimZerosFromEndOfByteArray(scanResultData.getResult())));
            onResult(new CommandResult<>(barcodeResult, null));
        } else {
            AisinoController.log("v", "AisinoLibrary: ", "PinpadConnected: External scan failed");
            AisinoController.log("v", "AisinoLibrary: ", "External scan failed");
            // The code and message come from whichever result the helper returned, for example -2
            // with "Time", or a nonzero scanner return with "Bad scan".
            CommandError commandError = new CommandError(String.valueOf(scanResultData.getError().getCode()), scanResultData.getError().getMessage(), ErrorType.SCAN_BAR_CODE.getCode());
            onResult(new CommandResult<>(null, commandError));
        }
    }

    /**
     * Polling stops when a read succeeded, when the scanner reports code -5, or when the session's
     * interrupt flag is set; any other error, such as -1, makes this return false.
     */
    private boolean exitScannerLoopCondition(AbstractResultWithError<byte[], ErrorWithCodeAndMessage> scanResult) {
        return scanResult.getError() == null || scanResult.getError().getCode() == -5 || session.getInterruptAction().get();
    }

    private void standartStrategy(IScanResult scanResult) {
        AisinoController.log("v", "AisinoLibrary: ", "PinpadConnected: Scanning with standard scanner...");
        AisinoController.log("v", "AisinoLibrary: ", "Scanning with standard scanner...");

        // Closing first means ScanOpen_Api starts from a closed scanner even if an earlier scan
        // left it open; the result then comes through the callback rather than as a return value.
        scanApi.ScanClose_Api();
        scanApi.ScanOpen_Api(createBundle(), scanResult);
    }

    @Override
    protected void onSuccess(ScanBarcodeCommandResultData scanDataResult) {
        super.onSuccess(scanDataResult);
        callbackReceiver.onCompleteBarcodeScanning(scanDataResult);
    }

    /**
     * Builds the scanner screen options from the command data. Customized data selects "custom"
     * mode with title, description, sum and next-button text, sizes and colors; otherwise only the
     * title, size and subtext are set, plus a "<" escape button label. Getter values are stored as
     * returned, and null data gives an empty Bundle.
     */
    private Bundle createBundle() {

        Bundle paramBundle = new Bundle();
        if (this.data != null) {


            if (this.data.isCustomized()) {
                paramBundle.putString("scan_mode", "custom");
                paramBundle.putString("scan_custom_button_show", this.data.getShowNextButton());
                paramBundle.putString("scan_layout_title", this.data.getTitleBarText());

                paramBundle.putString("scan_custom_title_size", this.data.getTitleTextSize());
                paramBundle.putString("scan_custom_title_color", this.data.getTitleTextColor());
                paramBundle.putString("scan_custom_title_bgcolor", this.data.getTitleBarColor());

                paramBundle.putString("scan_subtext", this.data.getDescriptionText());
                paramBundle.putString("scan_custom_warm_size", this.data.getDescriptionSize());
                paramBundle.putString("scan_custom_warm_color", this.data.getDescriptionColor());
                paramBundle.putString("scan_width", this.data.getScannerWidth());
                paramBundle.putString("scan_height", this.data.getScannerHeight());

                paramBundle.putString("scan_custom_sum", this.data.getSummText());
                paramBundle.putString("scan_custom_sum_size", this.data.getSummSize());
                paramBundle.putString("scan_custom_sum_color", this.data.getSummColor());
                paramBundle.putString("scan_custom_btntext", this.data.getNextButtonText());
                paramBundle.putString("scan_custom_btntext_size", this.data.getNextButtonTextSize());
                paramBundle.putString("scan_custom_btntext_color", this.data.getNextButtonTextColor());
            } else {
                paramBundle.putString("scan_layout_title", this.data.getTitleBarText());
                paramBundle.putString("scan_width", this.data.getScannerWidth());
                paramBundle.putString("scan_height", this.data.getScannerHeight());
                paramBundle.putString("scan_subtext", this.data.getDescriptionText());
                paramBundle.putString("scan_layout_escbtn_text", "<");
            }

        }
        return paramBundle;
    }

}
