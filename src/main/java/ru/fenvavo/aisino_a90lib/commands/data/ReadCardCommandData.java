/*
 * Gathers everything one card-reading command needs into a single immutable object. A ReadCardData
 * request is unpacked into separate fields. The Android context, EMV callback, working-key
 * encryption data, group index, transaction type, timeout and pinpad flag come in as separate
 * constructor arguments. Every field is final and set once in the constructor, so the getters only
 * hand values back. The amount is kept twice: as a raw long and inside a CurrencyAmount paired
 * with a currency code.
 */
package ru.fenvavo.aisino_a90lib.commands.data;

import android.content.Context;

import ru.fenvavo.aisino_a90lib.data.DataForWorkingKeyEncryption;
import ru.fenvavo.aisino_a90lib.transaction.CurrencyAmount;
import ru.fenvavo.aisino_a90lib.transform.EmvCallback;
import ru.fenvavo.aisino_common.data.CurrencyCode;
import ru.fenvavo.aisino_common.data.MacData;
import ru.fenvavo.aisino_common.data.ReadCardData;
import ru.fenvavo.aisino_common.data.TransactionType;
import ru.fenvavo.aisino_common.emv.EmvParamDataExternal;

/**
 * Данные для чтения карт
 */
public class ReadCardCommandData extends CommandData {

    /**
     * Тип транзакции
     */
    private final TransactionType transactionType;

    /**
     * Сумма транзакции
     */
    private final long amount;

    /**
     * Параметры ЭМВ транзакции
     */
    private final EmvParamDataExternal emvParams;

    /**
     * Порядковый номер транзакции за день
     */
    private final int transactionNumber;

    /**
     * Номер смены
     */
    private final int operationDayNumber;

    /**
     * Таймаут для ввода ПИН-кода/поднесения карты
     */
    private final int timeout;

    /**
     * Параметры для шифрования по рабочему ключу
     */
    private final DataForWorkingKeyEncryption dataForWorkingKeyEncryption;

    /**
     * Коллбэк для ЕМВ
     */
    private final EmvCallback emvCallback;

    /**
     * Номер группы
     */
    private final int groupIndex;

    /**
     * Параметры контекста
     */
    private final Context context;

    /**
     * Параметры для вычисления MAC-кода
     */
    private final MacData macData;

    /**
     * Идентификатор внешнего терминала
     */
    private final String externalTerminalId;

    /**
     * Возвращать PINPAD
     */
    private final boolean pinpad;

    /**
     * Returns the amount bound to its currency. It is built from the same readCardData amount that
     * getAmount returns, so the two values always match.
     */
    public CurrencyAmount getCurrencyAmount() {
        return currencyAmount;
    }

    /**
     * Сумма транзакции
     */
    private final CurrencyAmount currencyAmount;

    public boolean isPinpad() {
        return pinpad;
    }

    public Context getContext() {
        return context;
    }

    public EmvCallback getEmvCallback() {
        return emvCallback;
    }

    public int getGroupIndex() {
        return groupIndex;
    }

    public DataForWorkingKeyEncryption getDataForWorkingKeyEncryption() {
        return dataForWorkingKeyEncryption;
    }

    public TransactionType getTransactionType() {
        return transactionType;
    }

    public long getAmount() {
        return amount;
    }

    public EmvParamDataExternal getEmvParams() {
        return emvParams;
    }

    public int getTransactionNumber() {
        return transactionNumber;
    }

    public int getOperationDayNumber() {
        return operationDayNumber;
    }

    public int getTimeout() {
        return timeout;
    }

    public MacData getMacData() {
        return macData;
    }

    public String getExternalTerminalId() {
        return externalTerminalId;
    }

    /**
     * readCardData must not be null, since its getters are called straight away. transactionType
     * comes from the argument rather than from readCardData. timeOut is stored as given, with no
     * range check.
     */
    public ReadCardCommandData(Context context,
                               EmvCallback emvCallback,
                               DataForWorkingKeyEncryption dataForWorkingKeyEncryption,
                               int groupIndex, ReadCardData readCardData,
                               TransactionType transactionType,
                               int timeOut,
                               boolean pinpad) {
        this.transactionType = transactionType;
        this.amount = readCardData.getAmount();
        this.emvParams = readCardData.getEmvParams();
        this.transactionNumber = readCardData.getTransactionNumber();
        this.operationDayNumber = readCardData.getOperationDayNumber();
        this.timeout = timeOut;
        this.dataForWorkingKeyEncryption = dataForWorkingKeyEncryption;
        this.emvCallback = emvCallback;
        this.groupIndex = groupIndex;
        this.context = context;
        this.macData = readCardData.getMacData();
        this.externalTerminalId = readCardData.getExternalTerminalId();
        this.pinpad = pinpad;
        // The request's currency code is converted by CurrencyCode.getEnumCode and paired with the
        // same amount that is stored in the amount field, so the raw amount and the currency
        // amount cannot differ.
        this.currencyAmount = new CurrencyAmount(readCardData.getAmount(), CurrencyCode.getEnumCode(readCardData.getCurrencyCode()));
    }

    @Override
    public String toString() {
        // Logs only the counters, type, amount, timeout and MAC data. The context, callback,
        // encryption data, EMV parameters, terminal id and currency are left out. A null macData
        // prints as the text null instead of throwing.
        return String.format("Transaction number: %s OperationDay number: %s TransactionType: %s Amount: %s Timeout: %s MacData: %s",
                transactionNumber, operationDayNumber, transactionType, amount, timeout, macData != null ? macData.toString() : null);
    }
}
