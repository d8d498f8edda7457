/*
 * Input for a card read. The Builder requires EMV parameters and a transaction type, and takes
 * everything else through optional setters. The private constructor copies the builder's values
 * and falls back to a 60000 timeout when none was set. It then calls buildEmvParam, which writes
 * terminal settings into the supplied EmvParamDataExternal: country, currency, capabilities and
 * exponent only when given, fixed defaults for extended capabilities and TTQ, and a DDOL default
 * only when one is absent. build() therefore changes the caller's EMV parameter object as a side
 * effect.
 */
package ru.fenvavo.aisino_common.data;

import ru.fenvavo.aisino_common.emv.EmvParamDataExternal;
import ru.fenvavo.utils.emv.taglib.BaseEmvTag;

public class ReadCardData {
    /**
     * Used when setTimeout was never called on the builder.
     */
    private static final int DefaultTimeout = 60000;
    protected EmvParamDataExternal emvParams;
    /**
     * Stays 0 when the builder's setAmount is not called, as do transactionNumber and
     * operationDayNumber.
     */
    protected long amount;

    protected int transactionNumber;
    protected int operationDayNumber;
    protected boolean pinpad;
    /**
     * The three encrypted keys are only stored and returned; buildEmvParam does not use them.
     */
    protected String encryptedPinKey;
    protected String encryptedMacKey;
    protected String encryptedDataKey;
    protected String currencyCode;
    protected String currencyExponent;
    protected String countryCode;
    protected String capabilities;
    protected String terminalTransactionQualifiers;
    protected String additionalCapabilities;
    protected String readerSerialNumber;
    protected MacData macData;
    protected String externalTerminalId;
    protected TransactionType transactionType;
    protected int timeout;


    /**
     * Copies all fields before calling buildEmvParam, because that method reads the instance
     * fields rather than the builder's.
     */
    private ReadCardData(Builder builder) {

        emvParams = builder.emvParams;
        amount = builder.amount;

        transactionNumber = builder.transactionNumber;
        operationDayNumber = builder.operationDayNumber;

        encryptedPinKey = builder.encryptedPinKey;
        encryptedMacKey = builder.encryptedMacKey;
        encryptedDataKey = builder.encryptedDataKey;
        currencyCode = builder.currencyCode;
        currencyExponent = builder.currencyExponent;
        countryCode = builder.countryCode;
        capabilities = builder.capabilities;
        terminalTransactionQualifiers = builder.terminalTransactionQualifiers;
        additionalCapabilities = builder.additionalCapabilities;
        readerSerialNumber = builder.readerSerialNumber;

        macData = builder.macData;
        externalTerminalId = builder.externalTerminalId;
        transactionType = builder.transactionType;

        // The builder's timeout is an Integer, so null means it was never set. For example,
        // setTimeout(0) keeps 0, while leaving it unset gives 60000.
        if (builder.timeout == null) {
            timeout = DefaultTimeout;

        } else {
            timeout = builder.timeout;
        }

        pinpad = builder.pinpad;

        // Mutates the same EmvParamDataExternal object that getEmvParams later returns and that
        // the caller passed in.
        buildEmvParam();
    }


    /**
     * Dereferences emvParams unconditionally in the extended-capabilities step, so a null
     * emvParams makes build() throw NullPointerException.
     */
    private void buildEmvParam() {
        if (countryCode != null)
            emvParams.setCountryCode(countryCode);
        if (currencyCode != null)
            emvParams.setTransCurrCode(currencyCode);
        if (capabilities != null)
            emvParams.setCapability(capabilities);
        // The exponent is kept as a String and parsed only here. For example, "2" becomes 2, while
        // a non-numeric value throws NumberFormatException out of build().
        if (currencyExponent != null)
            emvParams.setTransCurrExp(Integer.parseInt(currencyExponent));

        // Unlike the optional fields above, which leave emvParams untouched when null, this value
        // is always written, with a fixed default when none was given.
        if (additionalCapabilities != null)
            emvParams.setExCapability(additionalCapabilities);
        else
            emvParams.setExCapability("6000A0A001");

        // Writes the same TTQ value to both properties, so the two always agree after
        // construction.
        if (terminalTransactionQualifiers != null) {
            emvParams.setPaywave_ttq(terminalTransactionQualifiers);
            emvParams.setTermTransQuali(terminalTransactionQualifiers);
        } else {
            emvParams.setPaywave_ttq("3620C000");
            emvParams.setTermTransQuali("3620C000");
        }

        // Inserts the default DDOL only when the map has no entry, so a value the caller already
        // placed there is kept.
        if (emvParams.getTlvMap().get(BaseEmvTag.DefaultValueForDDOL) == null)
            emvParams.getTlvMap().put(BaseEmvTag.DefaultValueForDDOL, "9F3704");
        // Always set to true, overriding whatever the passed emvParams held before.
        emvParams.setGetDataPIN(true);
        emvParams.setSupportPseSel(true);
    }

    public String getCurrencyCode() {
        return currencyCode;
    }

    public String getEncryptedPinKey() {
        return encryptedPinKey;
    }

    public String getEncryptedMacKey() {
        return encryptedMacKey;
    }

    public String getEncryptedDataKey() {
        return encryptedDataKey;
    }

    public TransactionType getTransactionType() {
        return transactionType;
    }

    public int getTimeout() {
        return timeout;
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

    public String getReaderSerialNumber() {
        return readerSerialNumber;
    }

    public MacData getMacData() {
        return macData;
    }

    public String getExternalTerminalId() {
        return externalTerminalId;
    }

    public boolean isPinpad() {
        return pinpad;
    }

    public static class Builder {
        private EmvParamDataExternal emvParams;
        private long amount;
        private String encryptedPinKey;
        private String encryptedMacKey;
        private String encryptedDataKey;
        private MacData macData;
        private String currencyCode;
        private String currencyExponent;
        private String countryCode;
        private String capabilities;
        private int transactionNumber;
        private int operationDayNumber;

        private TransactionType transactionType;
        private String additionalCapabilities;
        private String terminalTransactionQualifiers;
        private String readerSerialNumber;

        private Integer timeout;

        private String externalTerminalId;
        private boolean pinpad;


        /**
         * Takes the two values every read needs; the rest default to null, 0 or false unless their
         * setters are called.
         */
        public Builder(EmvParamDataExternal emvParams, TransactionType transactionType) {

            this.transactionType = transactionType;
            this.readerSerialNumber = readerSerialNumber;
            this.emvParams = emvParams;
        }

        public Builder pinpad(boolean pinpad) {
            this.pinpad = pinpad;
            return this;
        }

        public Builder terminalTransactionQualifiers(String terminalTransactionQualifiers) {
            this.terminalTransactionQualifiers = terminalTransactionQualifiers;
            return this;
        }

        public Builder setAdditionalCapabilities(String additionalCapabilities) {
            this.additionalCapabilities = additionalCapabilities;
            return this;
        }

        public Builder setEncryptedPinKey(String encryptedPinKey) {
            this.encryptedPinKey = encryptedPinKey;
            return this;
        }

        public Builder setEncryptedMacKey(String encryptedMacKey) {
            this.encryptedMacKey = encryptedMacKey;
            return this;
        }

        public Builder setEncryptedDataKey(String encryptedDataKey) {
            this.encryptedDataKey = encryptedDataKey;
            return this;
        }

        /**
         * Boxing into the Integer field marks the timeout as set, which the constructor's null
         * check relies on.
         */
        public Builder setTimeout(int timeout) {
            this.timeout = timeout;
            return this;
        }


        public Builder setAmount(long amount) {
            this.amount = amount;
            return this;
        }

        public Builder setCurrencyCode(String currencyCode) {
            this.currencyCode = currencyCode;
            return this;
        }

        public Builder setCurrencyExponent(String currencyExponent) {
            this.currencyExponent = currencyExponent;
            return this;
        }

        public Builder setCountryCode(String countryCode) {
            this.countryCode = countryCode;
            return this;
        }

        public Builder setCapabilities(String capabilities) {
            this.capabilities = capabilities;
            return this;
        }

        public Builder setTransactionNumber(int transactionNumber) {
            this.transactionNumber = transactionNumber;
            return this;
        }

        public Builder setOperationDayNumber(int operationDayNumber) {
            this.operationDayNumber = operationDayNumber;
            return this;
        }

        public Builder setMacData(MacData macData) {
            this.macData = macData;
            return this;
        }

        public Builder setExternalTerminalId(String externalTerminalId) {
            this.externalTerminalId = externalTerminalId;
            return this;
        }

        /**
         * Each call runs buildEmvParam again on the same EmvParamDataExternal, so building twice
         * rewrites that shared object.
         */
        public ReadCardData build() {
            return new ReadCardData(this);
        }
    }

}
