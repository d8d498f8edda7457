package ru.fenvavo.aisino_a90lib.transaction;

import com.melmerio.trans.api.LcdApi;
import com.melmerio.trans.api.LcdExApi;
import com.melmerio.utils.CommonConvert;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;

import ru.fenvavo.aisino_a90lib.DictionaryHolder;
import ru.fenvavo.aisino_a90lib.utils.AmountUtils;
import ru.fenvavo.aisino_a90lib.utils.StringUtils;
import ru.fenvavo.aisino_common.dictionary.MessageAisino;

/**
 * Вспомогательный класс для отображения информации на экране и управления светодиодами
 */
public class ReaderDisplayHelper {

    /**
     * Row indices are zero-based: the display has two text rows, 0 (top) and 1 (bottom).
     */
    public static final int PINPAD_BOTTOM_ROW = 1;
    /**
     * showMessage wraps text at this many characters per row, not at maxDispLength.
     */
    public static final int PINPAD_MAX_DISP_LENGTH = 20;
    public static final int PINPAD_MAX_ROW = 2;
    public static final int PINPAD_TOP_ROW = 0;
    /**
     * Single-bit LED masks that can be OR-ed together; the last entry is the union of the four
     * bits, used to switch every LED off at once.
     */
    private static final int ledArr_value[] = {0x01, 0x02, 0x04, 0x08, 0x0f};
    /**
     * Alignment flags passed straight to ScrDispEx_Api; the entries at indices 1 and 2 are not
     * exposed as constants.
     */
    private static final int dispArr_value[] = {0x00, 0x01, 0x02, 0x04, 0x08, 0x10};
    public static final int LED_BLUE = ledArr_value[0];
    public static final int LED_ORANGE = ledArr_value[1];
    public static final int LED_GREEN = ledArr_value[2];
    public static final int LED_RED = ledArr_value[3];
    public static final int LED_ALL = ledArr_value[4];

    public static final int ALIGN_NO = dispArr_value[0];
    public static final int ALIGN_LEFT = dispArr_value[3];
    public static final int ALIGN_CENTER = dispArr_value[4];
    public static final int ALIGN_RIGHT = dispArr_value[5];

    private int maxDispLength = 16;

    private LcdApi lcd;

    public ReaderDisplayHelper() {
        super();
        this.lcd = new LcdApi();
    }

    /**
     * Очистить экран устройства и отключить светодиоды
     *
     * @param bScreen - если в true, то очистить экран
     */
    public void clearFull(boolean bScreen) {
        clearScreen(bScreen);
        clearLed();
    }

    /**
     * Очистить экран
     *
     * @param bScreen - если в true, то очистить экран
     */
    public void clearScreen(boolean bScreen) {
        if (bScreen) {
            LcdExApi.ScrClsEx_Api();
        }
    }

    /**
     * Приветствие
     */
    public void showGreeting(boolean bScreen) {
        if (bScreen) {
            LcdExApi.ScrClsEx_Api();
            showMessage(ReaderDisplayHelper.PINPAD_TOP_ROW, DictionaryHolder.getString(MessageAisino.AisinoPinpadGreeting), true);
        }
    }

    /**
     * Включить светодиоды
     */
    public void lightOn() {
        // Lights the blue, orange and green LEDs together, leaving red off.
        lightOn(ledArr_value[0] | ledArr_value[1] | ledArr_value[2]);
    }

    /**
     * Включить светодиоды
     *
     * @param index - состояние светодиодов
     */
    public void lightOn(int index) {
        LcdApi.LedLightOn_Api(index);
    }

    /**
     * Отключить светодиоды
     */
    public void clearLed() {
        // Uses the combined mask, so every LED is turned off regardless of which were lit.
        LcdApi.LedLightOff_Api(LED_ALL);
    }

    /**
     * Отобразить сообщение. Поддерживает многострочное отображение
     *
     * @param nStartRow - начальная строка
     * @param message - сообщение к выводу
     * @param bScreen - если в true, то отображает информацию на экране
     * @param align - способ выравнивания
     */
    public void showMessage(int nStartRow, String message, boolean bScreen, int align) {
        if (bScreen) {
            // Rows left from the start row to the bottom; a start row past the last row yields 0
            // rather than a negative count.
            int maxRow = Math.max((PINPAD_MAX_ROW - nStartRow), 0);
            // The message is split into at most maxRow pieces of up to 20 characters each.
            ArrayList<String> showMessageArr = StringUtils.showLongMessage(maxRow, message, PINPAD_MAX_DISP_LENGTH);
            for (int i = 0; i < showMessageArr.size(); i++) {
                // Each piece goes to the next row down, always from column 0; alignment is applied
                // per row.
                LcdExApi.ScrDispEx_Api(nStartRow + i, 0, convertToPinpadEncoding(showMessageArr.get(i)), align);
            }
        }
    }

    /**
     * Отобразить сообщение. Поддерживает многострочное отображение
     *
     * @param nStartRow - начальная строка
     * @param message - сообщение к выводу
     * @param bScreen - если в true, то отображает информацию на экране
     */
    public void showMessage(int nStartRow, String message, boolean bScreen) {
        showMessage(nStartRow, message, bScreen, ALIGN_CENTER);
    }

    /**
     * Отобразить сумму операции и приглашение к вводу карты
     */
    public void displayInput(boolean isContactless, CurrencyAmount amount, boolean bScreen) {
        // The bottom-row prompt differs for contactless and contact entry.
        MessageAisino messageAisino = isContactless ? MessageAisino.AisinoA90ContactlessMessage : MessageAisino.AisinoA90ContactMessage;
        // The amount goes on the top row and the prompt on the bottom, so a prompt longer than one
        // row is cut to a single row.
        showMessage(ReaderDisplayHelper.PINPAD_TOP_ROW, formatAmount(amount), bScreen);
        showMessage(ReaderDisplayHelper.PINPAD_BOTTOM_ROW, DictionaryHolder.getString(messageAisino), bScreen);
    }

    /**
     * Отформатировать сумму операции
     *
     * @param amount - информация о сумме операции
     * @return отформатированная строка
     */
    public static String formatAmount(CurrencyAmount amount) {
        String currencySign = DictionaryHolder.getString(amount.getCurrencyCode().getSignMessage());

        final String format = "%s %s";

        // Example: an amount formatted as "100.00" with sign "RUB" gives "100.00 RUB"; the sign
        // follows the number.
        return String.format(
                format,
                AmountUtils.formatAmount(amount.getAmount(), amount.getExponent()),
                currencySign
        );
    }

    /**
     * Отобразить сообщение об ошибке
     *
     * @param message - текст сообщения
     * @param tApkiErrCode - код ошибки
     * @param bScreen - если в true, то отображает информацию на экране
     */
    public void showError(String message, int tApkiErrCode, boolean bScreen) {
    }

    /**
     * Преобразовать строку к нужной кодировке
     *
     * @param value - строка для преобразования
     * @return преобразованная строка или входящая если не получилось
     */
    private String convertToPinpadEncoding(String value) {
        String result = value;
        try {
            // Re-decodes the bytes in the platform default charset using the device encoding; when
            // that encoding name is unsupported the text is shown unchanged.
            result = new String(result.getBytes(), CommonConvert.getEncoding());
        } catch (UnsupportedEncodingException e) {
            // остается исходная строка
        }
        return result;
    }

}
