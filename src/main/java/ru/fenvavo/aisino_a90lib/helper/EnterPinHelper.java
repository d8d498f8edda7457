/*
 * Collects an online PIN for a card transaction and reports the outcome only through
 * PinEnterCallback, not through a return value. When no external pinpad is used, enterPin first
 * fetches virtual keyboard settings from the callback and configures the on-screen keyboard. It
 * then either reports a no-PIN result at once or calls getPin. getPin starts entry either on the
 * device PED with a listener or on the pinpad through PinpadPinHelper, and both paths hand their
 * outcome to one Synchronization whose value getPin returns. handlePin checks a PIN block
 * delivered to the listener and copies it into the caller's buffer.
 */
package ru.fenvavo.aisino_a90lib.helper;

import android.os.RemoteException;

import com.melmerio.trans.api.PedApi;
import com.melmerio.transex.ped.IGetPinResultListenner;
import com.melmerio.utils.CommonConvert;

import java.util.Arrays;

import ru.fenvavo.aisino_a90lib.AisinoController;
import ru.fenvavo.aisino_a90lib.DictionaryHolder;
import ru.fenvavo.aisino_a90lib.data.DataForWorkingKeyEncryption;
import ru.fenvavo.aisino_a90lib.data.KeyboardCustomizerData;
import ru.fenvavo.aisino_a90lib.enums.EmvCodes;
import ru.fenvavo.aisino_a90lib.enums.KeyboardStyle;
import ru.fenvavo.aisino_a90lib.helper.api.ApiProvider;
import ru.fenvavo.aisino_a90lib.helper.pinpad.management.PinpadPinHelper;
import ru.fenvavo.aisino_a90lib.keyboard.AdditionalData;
import ru.fenvavo.aisino_a90lib.keyboard.KeyboardCustomizer;
import ru.fenvavo.aisino_a90lib.keyboard.configurator.KeyboardCustomizerDataConfiguratorFactory;
import ru.fenvavo.aisino_a90lib.transaction.CurrencyAmount;
import ru.fenvavo.aisino_a90lib.transaction.PinEnterResult;
import ru.fenvavo.aisino_a90lib.transaction.ReaderDisplayHelper;
import ru.fenvavo.aisino_a90lib.utils.AmountUtils;
import ru.fenvavo.aisino_a90lib.utils.ByteUtils;
import ru.fenvavo.aisino_a90lib.utils.PinArrayUtils;
import ru.fenvavo.aisino_a90lib.utils.TimeUtils;
import ru.fenvavo.aisino_common.dictionary.MessageAisino;
import ru.fenvavo.aisino_common.handlers.TransactionCallbackHandler;
import ru.fenvavo.aisino_common.utils.SynchronizeUtils;

/**
 * Хелпер для ввода пин кода при транзакции
 */
public class EnterPinHelper {
    private ReaderDisplayHelper displayHelper = new ReaderDisplayHelper();
    private ApiProvider apiProvider;
    private PedApi pedApi = new PedApi();
    /**
     * Built from the provider's pinpad driver client in the constructor; getPin sends the pinpad
     * request through it.
     */
    private PinpadPinHelper pinpadPinHelper;

    private static String TAG = "AisinoLibrary: ";

    public EnterPinHelper(ApiProvider apiProvider){
        this.apiProvider = apiProvider;
        pinpadPinHelper = new PinpadPinHelper(apiProvider.getPinpadDriverClient());
    }

    /**
     * Метод ввода пин кода
     * @param handler Обратный вызов
     * @param resultCallback Обратный вызов
     * @param amount Сумма
     * @param hintForPinpad Подсказка, значения любое
     * @param clearPAN Номер карты в открытом виде
     * @param encryptionData Настройки шифрования: индекс ключа и режим DES
     * @param timeout Таймаут
     * @param enterPin Требуется ли ввод пин кода
     * @param pinBypassEnabled Разрешение автоигнорирования пин кода
     * @param pinpadInUset Подключен ли пинпад
     * @param pinBypass байтовый массив указывает что на пинпад был отправлен 0000
     * */
    public void enterPin(TransactionCallbackHandler handler,
                         PinEnterCallback resultCallback,
                         CurrencyAmount amount,
                         String hintForPinpad,
                         String clearPAN,
                         DataForWorkingKeyEncryption.EncryptionData encryptionData,
                         int timeout,
                         boolean enterPin,
                         boolean pinBypassEnabled,
                         boolean pinpadInUset,
                         byte[] pinBypass) {
        // Without a callback there is nowhere to report a result, so the method returns before any
        // prompting.
        if (resultCallback == null) {
            return;
        }

        // Derived once from the bypass flag and the given array, then passed to whichever device
        // collects the PIN.
        byte[] pinBypassByte = PinArrayUtils.managePinBypassByte(pinBypassEnabled, pinBypass);
        if (!pinpadInUset) {
            // The virtual keyboard is prepared only for the device's own PED; the settings come
            // from the callback through getCustomizeData.
            AdditionalData customizeData = getCustomizeData(resultCallback, timeout);
            KeyboardStyle keyboardStyle = KeyboardStyle.RED_WHITE;
            // Without settings the style stays RED_WHITE; with settings, the VirtualPinPadStyle
            // entry must be an Integer or the cast throws ClassCastException.
            if (customizeData != null) {
                keyboardStyle =
                        KeyboardStyle.getByCode((Integer) customizeData
                                .getVirtualKeyboardConfigurationData()
                                .get("VirtualPinPadStyle"));

            }
            // The factory chooses a configurator from the same settings object, null included, and
            // that configurator builds the keyboard data from it and hintForPinpad.
            KeyboardCustomizerData keyboardCustomizerData =
                    new KeyboardCustomizerDataConfiguratorFactory()
                            .createKeyboardCustomizerDataConfigurator(customizeData)
                            .configureData(customizeData, hintForPinpad);
            new KeyboardCustomizer().customize(keyboardCustomizerData);
        }
        // Buffer sizes are a 16-byte pin block, 2 bytes of condition data and a 10-byte KSN; the
        // KSN is not filled here, so both results report its zeroed form.
        byte[] pinBlockOut = new byte[16];
        byte[] conditionData = new byte[2];
        byte[] pinKSN = new byte[10];
        // A null PAN stays null and is passed on unchanged to the PED or the pinpad.
        byte[] clearPANbytes = clearPAN != null ? ByteUtils.stringToBytes(clearPAN) : null;
        // When no PIN is required, success is reported at once with conditionData[1] set to 0x20
        // and the zeroed pin block as the PIN string, and no device is asked for anything.
        if (!enterPin) {
            conditionData[1] = 0x20;
            PinEnterResult pinResultNoPinEnter = new PinEnterResult(false,
                    CommonConvert.bcdToASCString(pinBlockOut), conditionData, CommonConvert
                    .bcdToASCString(pinKSN));
            resultCallback.onPinEnterSuccess(pinResultNoPinEnter);
            return;
        } else {
            if (pinpadInUset) {
                // Lets the caller react before getPin starts the pinpad request.
                resultCallback.onPinpadPinEnterStarted();
            }
            // Cleared so that it can serve as the all-zero reference in the comparison below.
            com.melmerio.utils.ByteUtils.memset(pinBlockOut, 0, pinBlockOut.length);
            // getPin can write the PIN block bytes here; the buffer stays zeroed if nothing is
            // written.
            byte[] pin = new byte[8];
            int retVal = getPin(resultCallback, amount, timeout, encryptionData.getIndex(), clearPANbytes, encryptionData.getDesMode(), pin, pinBypassEnabled, pinpadInUset, pinBypassByte);
            // Any non-zero code, including timeout, user cancel and ERR_NO_PIN, is reported once
            // as an error with its EmvCodes description, and no success follows.
            if (retVal != 0) {
                ru.fenvavo.aisino_a90lib.transaction.Error error = new ru.fenvavo.aisino_a90lib.transaction.Error(Integer.toString(retVal), EmvCodes.getByCode(retVal).getDescription(), "EnterPinError");
                resultCallback.onPinEnterError(error);
                return;
            }
            // Compares the eight pin bytes against zeros: an untouched buffer sets
            // conditionData[1] to 0x20, and any written byte sets it to 0x10.
            if (com.melmerio.utils.ByteUtils.memcmp(pinBlockOut, pin, pin.length) == 0) {
                conditionData[1] = 0x20;
            } else {
                conditionData[1] = 0x10;
            }
            AisinoController.log("v", TAG, "enterPin pinResult received");
            PinEnterResult pinpadPinResult = new PinEnterResult(false, CommonConvert.bcdToASCString(pin), conditionData, CommonConvert.bcdToASCString(pinKSN));
            resultCallback.onPinEnterSuccess(pinpadPinResult);
        }
    }

    /**
     * Метод запрашивает ввод пин кода
     * @param pinEnterCallback Обратный вызов
     * @param amount Сумма
     * @param timeout Таймаут
     * @param pinKeyIndex Индекс ключа шифрования пина
     * @param clearPANbytes Номер карты в открытом виде
     * @param desMode Режим шифрования
     * @param pin массив для сбора пин кода
     * @param pinBypassEnabled Разрешение автоигнорирования пин кода
     * @param pinpadInUse Подключен ли пинпад
     * @param pinBypass байтовый массив указывает что на пинпад был отправлен 0000
     * */
    private int getPin(PinEnterCallback pinEnterCallback,
                       CurrencyAmount amount,
                       int timeout,
                       int pinKeyIndex,
                       byte[] clearPANbytes,
                       int desMode,
                       byte[] pin,
                       boolean pinBypassEnabled,
                       boolean pinpadInUse,
                       byte[] pinBypass) {
        // Passed to the Synchronization together with the timeout as its starting value.
        int retVal = EmvCodes.ERR_TIMEOUT.getCode();
        SynchronizeUtils.Synchronization<Integer> synchronization = new SynchronizeUtils.Synchronization<>(timeout, retVal);
        // Each final listener event unlocks the synchronization with a code: onTimerOut gives
        // ERR_TIMEOUT, onError passes the PED code, onCancle gives ERR_USER_CANCEL and onEnter
        // gives handlePin's result.
        IGetPinResultListenner.Stub mGetPwdCB = new IGetPinResultListenner.Stub() {

            @Override
            public void onTimerOut() throws RemoteException {
                AisinoController.log("v", TAG, String.format("onGetHolderPwd onTimerOut:"));
                synchronization.unlockAndReturnValue(EmvCodes.ERR_TIMEOUT.getCode());
            }

            @Override
            public void onError(int errorCode, String message) throws RemoteException {
                AisinoController.log("v", TAG, String.format("onGetHolderPwd errcode: %s msg: %s", errorCode, message));
                synchronization.unlockAndReturnValue(errorCode);
            }

            @Override
            public void onEnter(byte[] pinBlock) throws RemoteException {
                // handlePin is called with error code 0, so the result is either 0 with the PIN
                // copied into pin, or ERR_NO_PIN.
                int result = handlePin(0, pinBlock, pin);
                synchronization.unlockAndReturnValue(result);
            }

            @Override
            public void onClick(int key) throws RemoteException {
                AisinoController.log("v", TAG, String.format("onGetHolderPwd onClick: %s", key));
                // Passes each key press to the callback without unlocking, so PIN entry goes on.
                pinEnterCallback.onPinClick(key);
            }

            @Override
            public void onCancle() throws RemoteException {
                AisinoController.log("v", TAG, String.format("onGetHolderPwd onCancel:"));
                synchronization.unlockAndReturnValue(EmvCodes.ERR_USER_CANCEL.getCode());

            }
        };
        // Prompt text for the PED; the pinpad path uses the AisinoA90InputPWD message instead.
        String msg = DictionaryHolder.getString(MessageAisino.AisinoA90OnlinePin);
        if (!pinpadInUse) {
            // PED path: the result arrives through mGetPwdCB, and the timeout is converted with
            // TimeUtils.convertMilisecInSec, while the synchronization keeps the value as passed
            // in.
            PedApi.PEDGetPwd_Api(msg, clearPANbytes, pinBypass, pinKeyIndex, TimeUtils.convertMilisecInSec(timeout), desMode, mGetPwdCB);
        } else {
            // Pinpad path: the listener is not used, and PinpadPinHelper receives the pin buffer
            // and the same synchronization, so the result code and PIN bytes come through these
            // arguments.
            pinpadPinHelper.requestOnlinePin(DictionaryHolder.getString(MessageAisino.AisinoA90InputPWD),
                    ReaderDisplayHelper.formatAmount(amount), pinKeyIndex,
                    pinBypass, clearPANbytes, desMode, pin, TimeUtils.convertMilisecInSec(timeout), synchronization);
        }
        // Returns the value from synchronization.loop(), the code that enterPin checks against
        // zero.
        return synchronization.loop();
    }

    /**
     * Форматирует подсказку с суммой для пинпада
     * @param amount Сумма при транзакции
     * */
    private String formAmountHintForPinpad(CurrencyAmount amount) {
        // Joins the dictionary hint with the amount that AmountUtils formats from the amount and
        // its exponent.
        return String.format(
                "%s%s",
                DictionaryHolder.getString(MessageAisino.AisinoPinpadAmountHint),
                AmountUtils.formatAmount(amount.getAmount(), amount.getExponent()));
    }

    /**
     * Обработчик ошибок при работе с пин кодом
     * @param errorCode код ошибки
     * @param pinByteArray Пин в виде байтового массива
     * @param  pin массив пина для возварта в handler
     * */
    private int handlePin(int errorCode, byte[] pinByteArray, byte[] pin) {
        // A non-zero code is logged and returned unchanged, and pin is left untouched.
        if (errorCode != 0) {
            AisinoController.log("v", TAG, String.format("onGetHolderPwd errcode: %s", errorCode));
            return errorCode;
        }
        // An empty array or exactly eight zero bytes counts as no PIN, so {0,0,0,0,0,0,0,0} gives
        // ERR_NO_PIN; any other content is turned into a hex string and written into pin.
        if (pinByteArray.length != 0 && !Arrays.equals(pinByteArray, new byte[]{0, 0, 0, 0, 0, 0, 0, 0})) {
            String pinHex = CommonConvert.bcdToASCString(pinByteArray);
            // The log line records only that a PIN arrived and carries no PIN data.
            AisinoController.log("v", TAG, "onGetHolderPwd onEnter: PIN received");
            ByteUtils.writeHexStringToByteField(pin, pinHex);
        } else {

            AisinoController.log("v", TAG, "onGetHolderPwd onEnter: NO PIN");
            errorCode = EmvCodes.ERR_NO_PIN.getCode();
        }
        return errorCode;
    }

    /**
     * Запрашивает дополнительные настройки виртуальной клавиатуры для ввода пина
     * @param callback интерфейс каллбек
     * @param timeout таймаут ожидания настроек
     * */
    private AdditionalData getCustomizeData(PinEnterCallback callback, int timeout) {
        // Created with the timeout and null as its starting value; the callback receives it to
        // supply the settings, and loop() returns them to enterPin.
        SynchronizeUtils.Synchronization<AdditionalData> synchronization = new SynchronizeUtils.Synchronization<>(timeout, null);
        callback.onRequiredAdditionalVirtualPinKeyboardSettings(synchronization);
        return synchronization.loop();
    }

}
