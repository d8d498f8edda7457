package ru.fenvavo.aisino_a90lib.transaction;

import com.melmerio.trans.api.KeyApi;
import com.melmerio.trans.api.LcdApi;
import com.melmerio.trans.api.PiccApi;

import ru.fenvavo.aisino_a90lib.AisinoController;

/**
 * Класс тестирования бесконтактной транзакции
 */
public class TestContactless {

    private PiccApi piccApi;
    private LcdApi lcdApi;

    /**
     * Конструктор
     */
    public TestContactless() {
        this.piccApi = new PiccApi();
        this.lcdApi = new LcdApi();
    }

    /**
     * Проверка бесконтактной карты
     * @param nOutTime     .  таймаут
     * @param nCardMode    .  режим работы бесконтактной карты
     * @param pCardType    .  тип обнаруженной карты
     * @param pCardNo      .  данные карты
     */
    private int checkCard(long nOutTime, int nCardMode, byte[] pCardType, byte[] pCardNo) {
        // Polls until the card answers or nOutTime milliseconds pass; the loop busy-waits with no
        // sleep between polls.
        long startTime = System.currentTimeMillis();
        long runTime = System.currentTimeMillis() - startTime;
        int res = -1;
        while (runTime <= nOutTime) {
            // Прерывание ожидания по нажатию клавиши
            if (new KeyApi().GetKey_Api() == 27) {
                AisinoController.log("v", "AisinoLibrary: ", "Remove " + nCardMode);
                removeCard();
                break;
            }
            if (piccApi.PiccCheck_Api(nCardMode, pCardType, pCardNo) == 0) {
                AisinoController.log("v", "AisinoLibrary: ", "Cool " + nCardMode);
                // 8 marks a detected card; -1 means timeout or cancel.
                res = 8;
                break;
            }
            runTime = System.currentTimeMillis() - startTime;
        }
        return res;
    }

    /**
     * Открыть соединение с бесконтактной картой
     * @param nOutTime     .  таймаут
     * @param pCardType    .  тип обнаруженной карты
     * @param pCardNo      .  данные карты
     */
    private int initContactless(int nOutTime, byte[] pCardType, byte[] pCardNo) {
        int ret = piccApi.PiccOpen_Api();
        if (ret == 0) {
            lcdApi.ScrCls_Api();
        }
        // The nOutTime argument is not used: the wait is always 30 seconds in card mode 0, and it
        // runs even when opening the reader failed.
        int res = checkCard(30 * 1000, 0, pCardType, pCardNo);
        return res;
    }

    /**
     * Удалить карту
     */
    private void removeCard() {
        lcdApi.ScrCls_Api();
        int res;
        // Polls until the card is taken away or key 27 is pressed; the reader is closed in both
        // cases.
        do {
            // Прерывание ожидания по нажатию клавиши
            if (new KeyApi().GetKey_Api() == 27) {
                break;
            }
            res = piccApi.PiccRemove_Api();
        } while (res != 0);
        piccApi.PiccClose_Api();
    }
}
