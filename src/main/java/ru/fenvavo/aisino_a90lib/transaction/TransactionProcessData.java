package ru.fenvavo.aisino_a90lib.transaction;

import ru.fenvavo.aisino_a90lib.data.DataForWorkingKeyEncryption;
import ru.fenvavo.aisino_common.data.TransactionType;
import ru.fenvavo.aisino_common.emv.EmvParamDataExternal;
import ru.fenvavo.aisino_common.enums.CardInteractionType;

/**
 * Данные для обработки транзакции
 */
public class TransactionProcessData {
    /**
     * Данные обратного вызова EMV транзакции
     */
    private final EmvCallbackTransactionData emvCallbackTransactionData;
    /**
     * Номер карты
     */
    private final String pan;
    /**
     * Сумма
     */
    private final byte[] pConsumeAmount;
    /**
     * Сумма кэшбэка
     */
    private final byte[] pCashBackAmount;
    /**
     * Данные для шифрования рабочим ключом
     */
    private final DataForWorkingKeyEncryption dataForWorkingKeyEncryption;
    /**
     * Параметры EMV
     */
    private final EmvParamDataExternal parameterMap;
    /**
     * Метод взаимодействия с картой
     */
    private final CardInteractionType cardInteractionType;
    /**
     * Таймаут для запроса PIN
     */
    private final int timeoutMs;

    /**
     * Тип транзакции
     */
    private final TransactionType transactionType;

    /**
     * Конструктор
     *
     * @param emvCallbackTransactionData -  Данные обратного вызова EMV транзакции
     * @param pan -  Номер карты
     * @param pConsumeAmount -  Сумма
     * @param pCashBackAmount -  Сумма кэшбэка
     * @param dataForWorkingKeyEncryption -  Данные для шифрования рабочим ключом
     * @param parameterMap -  Параметры EMV
     * @param cardInteractionType -  Метод взаимодействия с картой
     * @param timeoutMs -  Таймаут для запроса PIN
     * @param transactionType -  Тип транзакции
     */
    public TransactionProcessData(EmvCallbackTransactionData emvCallbackTransactionData,
                                  String pan,
                                  byte[] pConsumeAmount,
                                  byte[] pCashBackAmount,
                                  DataForWorkingKeyEncryption dataForWorkingKeyEncryption,
                                  EmvParamDataExternal parameterMap,
                                  CardInteractionType cardInteractionType,
                                  int timeoutMs,
                                  TransactionType transactionType) {
        this.emvCallbackTransactionData = emvCallbackTransactionData;
        this.pan = pan;
        this.pConsumeAmount = pConsumeAmount;
        this.pCashBackAmount = pCashBackAmount;
        this.dataForWorkingKeyEncryption = dataForWorkingKeyEncryption;
        this.parameterMap = parameterMap;
        this.cardInteractionType = cardInteractionType;
        this.timeoutMs = timeoutMs;
        this.transactionType = transactionType;
    }

    /**
     * Получить тип транзакции
     * @return Тип транзакции
     */
    public TransactionType getTransactionType() {
        return transactionType;
    }

    /**
     * Получить данные обратного вызова EMV транзакции
     * @return Данные обратного вызова EMV транзакции
     */
    public EmvCallbackTransactionData getEmvCallbackTransactionData() {
        return emvCallbackTransactionData;
    }

    /**
     * Получить Номер карты
     * @return Номер карты
     */
    public String getPan() {
        return pan;
    }

    /**
     * Получить Сумму
     * @return Сумма
     */
    public byte[] getpConsumeAmount() {
        return pConsumeAmount;
    }

    /**
     * Получить сумму кэшбэка
     * @return Сумма кэшбэка
     */
    public byte[] getpCashBackAmount() {
        return pCashBackAmount;
    }

    /**
     * Получить данные для шифрования рабочим ключом
     * @return Данные для шифрования рабочим ключом
     */
    public DataForWorkingKeyEncryption getDataForWorkingKeyEncryption() {
        return dataForWorkingKeyEncryption;
    }

    /**
     * Получить параметры EMV
     * @return Параметры EMV
     */
    public EmvParamDataExternal getParameterMap() {
        return parameterMap;
    }

    /**
     * Метод взаимодействия с картой
     * @return Метод взаимодействия с картой
     */
    public CardInteractionType getCardInteractionType() {
        return cardInteractionType;
    }

    /**
     * Таймаут для запроса PIN
     * @return Таймаут для запроса PIN
     */
    public int getTimeoutMs() {
        return timeoutMs;
    }
}
