/*
 * Holds the arguments of one getCard call and the byte arrays derived from them, so that
 * onCardDetected can build any strategy after detection. The scalar and object fields are final;
 * the three arrays are stored by reference, so a strategy that changes them changes them here too.
 */
package ru.fenvavo.aisino_a90lib.transaction.reading;

import ru.fenvavo.aisino_a90lib.data.DataForWorkingKeyEncryption;
import ru.fenvavo.aisino_common.data.TransactionType;
import ru.fenvavo.aisino_common.emv.EmvParamDataExternal;

public class GetCardHelperData {
    private final GetCardCallback callback;
    private final EmvParamDataExternal emvParams;
    private final TransactionType transactionType;
    /**
     * Already combined from the top byte and the 16-bit remaining part; only the contactless
     * strategy reads it.
     */
    private final int transactionNumber;
    private final int mode;
    private final int timeout;
    private final DataForWorkingKeyEncryption dataForWorkingKeyEncryption;
    private final boolean pinpad;
    private byte[] cashbackAmount;
    /**
     * The amount as bytes converted by GetCardHelper, not the CurrencyAmount object; the contact
     * strategy reads it.
     */
    private byte[] amount;
    /**
     * The same KSN bytes are handed to every strategy built from this holder.
     */
    private byte[] ksnOut;

    public GetCardHelperData(GetCardCallback callback,
                             EmvParamDataExternal emvParams,
                             TransactionType transactionType,
                             int transactionNumber,
                             int mode,
                             int timeout,
                             DataForWorkingKeyEncryption dataForWorkingKeyEncryption,
                             boolean pinpad,
                             byte[] cashbackAmount,
                             byte[] amount,
                             byte[] ksnOut) {
        this.callback = callback;
        this.emvParams = emvParams;
        this.transactionType = transactionType;
        this.transactionNumber = transactionNumber;
        this.mode = mode;
        this.timeout = timeout;
        this.dataForWorkingKeyEncryption = dataForWorkingKeyEncryption;
        this.pinpad = pinpad;
        this.cashbackAmount = cashbackAmount;
        this.amount = amount;
        this.ksnOut = ksnOut;
    }

    public GetCardCallback getCallback() {
        return callback;
    }

    public EmvParamDataExternal getEmvParams() {
        return emvParams;
    }

    public TransactionType getTransactionType() {
        return transactionType;
    }

    public int getTransactionNumber() {
        return transactionNumber;
    }

    public int getMode() {
        return mode;
    }

    public int getTimeout() {
        return timeout;
    }

    public DataForWorkingKeyEncryption getDataForWorkingKeyEncryption() {
        return dataForWorkingKeyEncryption;
    }

    public boolean isPinpad() {
        return pinpad;
    }

    public byte[] getCashbackAmount() {
        return cashbackAmount;
    }

    public byte[] getAmount() {
        return amount;
    }

    public byte[] getKsnOut() {
        return ksnOut;
    }
}
