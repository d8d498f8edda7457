/*
 * Gathers what a payment transaction needs. The EMV parameters, transaction and operation day
 * numbers, PAN and online-PIN flag come from CommonTransactionData. The card interaction type, PIN
 * timeout, callbacks and amount are passed in directly, and the transaction type goes to the
 * TransactionCommandData superclass. The amount and currency code are combined once into a
 * CurrencyAmount, and the getters then return each stored value without further work.
 */
package ru.fenvavo.aisino_a90lib.commands.data;

import ru.fenvavo.aisino_a90lib.transaction.CurrencyAmount;
import ru.fenvavo.aisino_a90lib.transform.EmvCallback;
import ru.fenvavo.aisino_common.data.CommonTransactionData;
import ru.fenvavo.aisino_common.data.CurrencyCode;
import ru.fenvavo.aisino_common.data.TransactionType;
import ru.fenvavo.aisino_common.emv.EmvParamDataExternal;
import ru.fenvavo.aisino_common.enums.CardInteractionType;
import ru.fenvavo.aisino_common.handlers.StatusCallback;

public class PaymentCommandData extends TransactionCommandData {

    private EmvParamDataExternal emvParams;
    private int transactionNumber;
    private int operationDayNumber;
    private CardInteractionType cardInteractionType;
    private String pan;
    private int pinTimeout;
    private boolean requiredOnlinePin;
    private EmvCallback emvCallback;
    private CurrencyAmount currencyAmount;
    private StatusCallback statusCallback;

    public PaymentCommandData(CommonTransactionData commonTransactionData,
                              EmvCallback emvCallback,
                              TransactionType transactionType,
                              CardInteractionType cardInteractionType,
                              int pinTimeout,
                              long amount,
                              String currencyCode,
                              StatusCallback statusCallback) {
        // Must come first, as Java requires. The remaining fields are copied with no null checks,
        // so a null commonTransactionData throws at the next line.
        super(transactionType);
        this.emvParams = commonTransactionData.getEmvParams();
        this.transactionNumber = commonTransactionData.getTransactionNumber();
        this.operationDayNumber = commonTransactionData.getOperationDayNumber();
        this.cardInteractionType = cardInteractionType;
        this.pan = commonTransactionData.getPan();
        this.pinTimeout = pinTimeout;
        this.requiredOnlinePin = commonTransactionData.isRequiredOnlinePin();
        this.emvCallback = emvCallback;
        // The currency code string is converted with CurrencyCode.getEnumCode before it is paired
        // with the amount. The amount is kept as the long given, with no scaling here.
        this.currencyAmount = new CurrencyAmount(amount, CurrencyCode.getEnumCode(currencyCode));
        this.statusCallback = statusCallback;
    }

    public CurrencyAmount getCurrencyAmount() {
        return currencyAmount;
    }

    public EmvCallback getEmvCallback() {
        return emvCallback;
    }

    public boolean isRequiredOnlinePin() {
        return requiredOnlinePin;
    }

    public int getPinTimeout() {
        return pinTimeout;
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

    public CardInteractionType getCardInteractionType() {
        return cardInteractionType;
    }

    public String getPan() {
        return pan;
    }

    public StatusCallback getStatusCallback() {
        return statusCallback;
    }

    @Override
    public String toString() {
        // A null cardInteractionType prints as "null", and the amount is printed through
        // CurrencyAmount's own toString. The transaction type, EMV parameters, online-PIN flag and
        // callbacks are left out.
        return String.format("Transaction number: %s OperationDay number: %s CardInteractionType: %s " +
                        "Pan: %s Amount: %s PinTimeout: %s"
                , transactionNumber, operationDayNumber,
                cardInteractionType == null ? "null" : cardInteractionType.name(), pan,
                currencyAmount, pinTimeout);
    }
}
