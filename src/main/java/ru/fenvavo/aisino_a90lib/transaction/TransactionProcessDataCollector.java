package ru.fenvavo.aisino_a90lib.transaction;

import com.melmerio.utils.CommonConvert;

import ru.fenvavo.aisino_a90lib.commands.data.PaymentCommandData;
import ru.fenvavo.aisino_a90lib.data.DataForWorkingKeyEncryption;
import ru.fenvavo.aisino_a90lib.utils.AmountUtils;
import ru.fenvavo.aisino_common.data.TransactionType;

/**
 * Класс сбора данных для обработки транзакции
 */
public class TransactionProcessDataCollector {

    /**
     * Конструктор
     */
    public TransactionProcessDataCollector() {
        super();
    }

    /**
     * Собрать данные для обработки транзакции
     *
     * @param paymentData - информация о платежной транзакции
     * @param transactionType - тип транзакции
     * @param dataForWorkingKeyEncryption - данные для шифрования
     * @return данные для обработки транзакции
     */
    public TransactionProcessData collect(PaymentCommandData paymentData, TransactionType transactionType, DataForWorkingKeyEncryption dataForWorkingKeyEncryption) {
        return new TransactionProcessData(
                paymentData.getEmvCallback().getEmvCallbackTransactionData(),
                paymentData.getPan(),
                CommonConvert.ascStringToBCD(AmountUtils.getCorrectLengthAmount(paymentData.getCurrencyAmount().getAmount())),
                new byte[6],
                dataForWorkingKeyEncryption,
                paymentData.getEmvParams(),
                paymentData.getCardInteractionType(),
                paymentData.getPinTimeout(),
                transactionType
        );
    }
}
