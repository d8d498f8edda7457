package ru.fenvavo.aisino_a90lib.helper;

import com.melmerio.trans.api.PedApi;

import ru.fenvavo.aisino_a90lib.DictionaryHolder;
import ru.fenvavo.aisino_a90lib.data.KeyboardCustomizerData;
import ru.fenvavo.aisino_a90lib.enums.KeyboardStyle;
import ru.fenvavo.aisino_a90lib.helper.api.ApiProvider;
import ru.fenvavo.aisino_a90lib.helper.pinpad.management.PinpadPinHelper;
import ru.fenvavo.aisino_a90lib.keyboard.AdditionalData;
import ru.fenvavo.aisino_a90lib.keyboard.KeyboardCustomizer;
import ru.fenvavo.aisino_a90lib.keyboard.configurator.KeyboardCustomizerDataConfiguratorFactory;
import ru.fenvavo.aisino_a90lib.transaction.CurrencyAmount;
import ru.fenvavo.aisino_a90lib.transaction.ReaderDisplayHelper;
import ru.fenvavo.aisino_a90lib.utils.PinArrayUtils;
import ru.fenvavo.aisino_a90lib.utils.TimeUtils;
import ru.fenvavo.aisino_common.dictionary.MessageAisino;
import ru.fenvavo.aisino_common.handlers.VirtualPinKeyboardCallback;
import ru.fenvavo.aisino_common.utils.SynchronizeUtils;

/**
 * Хелпер для ввода пин кода при транзакции
 */
public class EnterOfflinePinHelper {

    /**
     * Prefix used for log messages.
     */
    private static String TAG = "AisinoLibrary: ";
    private ApiProvider apiProvider;
    private PedApi pedApi = new PedApi();
    private PinpadPinHelper pinpadPinHelper;

    public EnterOfflinePinHelper(ApiProvider apiProvider) {
        this.apiProvider = apiProvider;
        pinpadPinHelper = new PinpadPinHelper(apiProvider.getPinpadDriverClient());
    }

    /**
     * Метод ввода пин кода оффлайн
     *
     * @param pinPadCallback       Обратный вызов
     * @param amount               Сумма
     * @param countAttempt         Количество попыток
     * @param remainingAttempts    Остаток попыток
     * @param clearPAN             Номер карты в открытом виде
     * @param timeout              Таймаут
     * @param pinBypassEnabled     Разрешение автоигнорирования пин кода
     * @param pinpadInUse          Подключен ли пинпад
     * @param enterPinStatusPinped Обратный вызов о начале ввода пин кода на пинпаде
     */
    public int enterPin(VirtualPinKeyboardCallback pinPadCallback,
                        CurrencyAmount amount,
                        int countAttempt,
                        int remainingAttempts,
                        String clearPAN,
                        int timeout,
                        boolean pinBypassEnabled,
                        boolean pinpadInUse,
                        EnterPinStatusCallback enterPinStatusPinped, byte[] pinBypass) {
            // The bypass bytes are derived from the flag and the supplied array before either
            // entry path is chosen.
            byte[] pinBypassByte = PinArrayUtils.managePinBypassByte(pinBypassEnabled, pinBypass);
            String pinAttemptMsg = getPinPromptMessage(countAttempt, remainingAttempts);
            // With an external pinpad, the caller is notified first and the pinpad's return code
            // is passed through unchanged.
            if (pinpadInUse) {
                enterPinStatusPinped.onPinpadPinEnterStarted();
                return pinpadPinHelper.requestOfflinePin(pinAttemptMsg, ReaderDisplayHelper.formatAmount(amount), timeout, pinBypassByte);
            } else {
                return pedStrategy(pinPadCallback, clearPAN, pinAttemptMsg, timeout, pinBypassByte);
            }
    }

    /**
     * Форматирует сообщение взависимости от количества попыток
     *
     * @param countAttempt      Выбранное число попыток
     * @param remainingAttempts возвращенное число осавшихся попыток
     */
    private String getPinPromptMessage(int countAttempt, int remainingAttempts) {
        MessageAisino msg;
        // Only 1 to 4 remaining attempts get a dedicated prompt; any other value, including 0,
        // uses the generic one. countAttempt is not used.
        switch (remainingAttempts) {
            case 1:
                msg = MessageAisino.AisinoA90OfflinePinRemain1;
                break;
            case 2:
                msg = MessageAisino.AisinoA90OfflinePinRemain2;
                break;
            case 3:
                msg = MessageAisino.AisinoA90OfflinePinRemain3;
                break;
            case 4:
                msg = MessageAisino.AisinoA90OfflinePinRemain4;
                break;
            default:
                msg = MessageAisino.AisinoA90OfflinePin;
                break;
        }
        return DictionaryHolder.getString(msg);
    }

    /**
     * Форматирует подсказку для вывода на дисплей пинпада.
     * Дополнительно передается валюта, поэтому сточка особенная
     *
     * @param amount Сумма при транзакции, необходимо чтобы показать сумму на дисплее пинпада
     */
    private String formAmountHintForPinpad(CurrencyAmount amount) {
        return String.format(
                "%s%s",
                DictionaryHolder.getString(MessageAisino.AisinoPinpadAmountHint),
                ReaderDisplayHelper.formatAmount(amount));
    }

    /**
     * Стратегия предполагает ввод пин кода с помощью клавиатуры АПИ пед
     */
    private int pedStrategy(VirtualPinKeyboardCallback pinPadCallback,
                            String clearPAN,
                            String pinAttemptMsg,
                            int timeout,
                            byte[] pinBypassByte) {

        // Blocks for up to timeout waiting for keyboard settings from the callback; the result is
        // null if none arrive.
        AdditionalData cutomizeData = getCustomizeData(pinPadCallback, timeout);
        KeyboardStyle keyboardStyle = KeyboardStyle.RED_WHITE;
        if (cutomizeData != null) {
            // The style is read from the "VirtualPinPadStyle" entry; it is not used further here.
            keyboardStyle =
                    KeyboardStyle.getByCode((Integer) cutomizeData
                            .getVirtualKeyboardConfigurationData()
                            .get("VirtualPinPadStyle"));

        }
        KeyboardCustomizerData keyboardCustomizerData =
                new KeyboardCustomizerDataConfiguratorFactory()
                        .createKeyboardCustomizerDataConfigurator(cutomizeData)
                        .configureData(cutomizeData, clearPAN);

        // The keyboard must be customized before the PED prompt opens.
        new KeyboardCustomizer().customize(keyboardCustomizerData);

        // The PED call blocks until entry finishes or the timeout expires. Timeout is given in
        // milliseconds and converted to seconds for the PED.
        return PedApi.PEDGetEMVOfflinePin_Api(pinAttemptMsg, pinBypassByte, TimeUtils.convertMilisecInSec(timeout));

    }


    private AdditionalData getCustomizeData(VirtualPinKeyboardCallback callback, int timeout) {
        // null is the fallback value returned when the timeout expires.
        SynchronizeUtils.Synchronization<AdditionalData> synchronization = new SynchronizeUtils.Synchronization<>(timeout, null);
        callback.onRequiredAdditionalVirtualPinKeyboardSettings(synchronization);
        return synchronization.loop();
    }

}
