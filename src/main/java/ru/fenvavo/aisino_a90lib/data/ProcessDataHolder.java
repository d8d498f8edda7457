/*
 * Holds the mutable state of one card transaction as plain fields with a getter and setter each,
 * so one step can write a value and later steps read it from the same instance. Nothing is
 * validated, and a setter stores whatever it is given, including null. cleanData resets the
 * card-reading and session state between transactions. It leaves amount, masked PAN, terminal
 * capabilities, transaction category code and currency code as they were, so those must be set
 * again or they carry over.
 */
package ru.fenvavo.aisino_a90lib.data;

import ru.fenvavo.aisino_a90lib.helper.contactless.data.ContactlessData;
import ru.fenvavo.aisino_a90lib.transaction.CustomizeKeyboardCallback;
import ru.fenvavo.aisino_common.data.Configuration;
import ru.fenvavo.aisino_common.data.EncryptedHashesContainer;
import ru.fenvavo.aisino_common.data.MacData;
import ru.fenvavo.aisino_common.data.TransactionType;
import ru.fenvavo.aisino_common.enums.CardInteractionType;
import ru.fenvavo.aisino_common.enums.ReadCardStatus;

public class ProcessDataHolder {

    /**
     * cleanData does not touch this field, nor maskedPan, terminalCapabilities,
     * transactionCategoryCode or currencyCode. After a reset it still returns the previous
     * transaction's amount until setAmount is called.
     */
    private long amount;
    private String maskedPan;
    private TransactionType transactionType;
    private CardInteractionType cardInteractionType;
    private CardInteractionType removeCardInteractionType;
    /**
     * Null on a new instance until cleanData runs, which sets it to ReadCard rather than null.
     */
    private ReadCardStatus readCardStatus;
    private boolean isChipLocked;
    /**
     * Starts at 0 on a new instance and cleanData returns it to 0. Callers change it through
     * setFallbackCounter; the holder itself never increments it.
     */
    private int fallbackCounter;
    private ContactlessData contactlessData;
    private MacData macData;
    private String externalTerminalId;
    private CustomizeKeyboardCallback customizeKeyboardCallback;
    private DataForWorkingKeyEncryption dataForWorkingKeyEncryption;
    /**
     * Defaults to false and cleanData resets it to false, as it does isChipLocked.
     */
    private boolean pinpad;
    private String terminalCapabilities;
    private String transactionCategoryCode;
    private String currencyCode;
    private Configuration configuration;
    private EncryptedHashesContainer encryptedHashesContainer;

    public DataForWorkingKeyEncryption getDataForWorkingKeyEncryption() {
        return dataForWorkingKeyEncryption;
    }

    /**
     * Stores the reference as given; cleanData later sets the field to null without touching the
     * object itself.
     */
    public void setDataForWorkingKeyEncryption(DataForWorkingKeyEncryption dataForWorkingKeyEncryption) {
        this.dataForWorkingKeyEncryption = dataForWorkingKeyEncryption;
    }

    public boolean isPinpad() {
        return pinpad;
    }

    public void setPinpad(boolean pinpad) {
        this.pinpad = pinpad;
    }

    public String getTerminalCapabilities() {
        return terminalCapabilities;
    }

    public void setTerminalCapabilities(String terminalCapabilities) {
        this.terminalCapabilities = terminalCapabilities;
    }

    public String getTransactionCategoryCode() {
        return transactionCategoryCode;
    }

    public void setTransactionCategoryCode(String transactionCategoryCode) {
        this.transactionCategoryCode = transactionCategoryCode;
    }

    public void setContactlessData(ContactlessData contactlessData) {
        this.contactlessData = contactlessData;
    }

    public ContactlessData getContactlessData() {
        return contactlessData;
    }

    public ReadCardStatus getReadCardStatus() {
        return readCardStatus;
    }

    public void setReadCardStatus(ReadCardStatus readCardStatus) {
        this.readCardStatus = readCardStatus;
    }

    public String getMaskedPan() {
        return maskedPan;
    }

    public void setMaskedPan(String maskedPan) {
        this.maskedPan = maskedPan;
    }

    public long getAmount() {
        return amount;
    }

    public void setAmount(long amount) {
        this.amount = amount;
    }

    public TransactionType getTransactionType() {
        return transactionType;
    }

    public void setTransactionType(TransactionType transactionType) {
        this.transactionType = transactionType;
    }

    public CardInteractionType getCardInteractionType() {
        return cardInteractionType;
    }

    public void setCardInteractionType(CardInteractionType cardInteractionType) {
        this.cardInteractionType = cardInteractionType;
    }

    public boolean isChipLocked() {
        return isChipLocked;
    }

    public int getFallbackCounter() {
        return fallbackCounter;
    }

    public void setChipLocked(boolean chipLocked) {
        isChipLocked = chipLocked;
    }

    public void setFallbackCounter(int fallbackCounter) {
        this.fallbackCounter = fallbackCounter;
    }

    public CardInteractionType getRemoveCardInteractionType() {
        return removeCardInteractionType;
    }

    public void setRemoveCardInteractionType(CardInteractionType removeCardInteractionType) {
        this.removeCardInteractionType = removeCardInteractionType;
    }

    public MacData getMacData() {
        return macData;
    }

    public void setMacData(MacData macData) {
        this.macData = macData;
    }

    public String getExternalTerminalId() {
        return externalTerminalId;
    }

    public void setExternalTerminalId(String externalTerminalId) {
        this.externalTerminalId = externalTerminalId;
    }

    public CustomizeKeyboardCallback getCustomizeKeyboardCallback() {
        return customizeKeyboardCallback;
    }

    public void setCustomizeKeyboardCallback(CustomizeKeyboardCallback customizeKeyboardCallback) {
        this.customizeKeyboardCallback = customizeKeyboardCallback;
    }

    public String getCurrencyCode() {
        return currencyCode;
    }

    public void setCurrencyCode(String currencyCode) {
        this.currencyCode = currencyCode;
    }

    public Configuration getConfiguration() {
        return configuration;
    }

    public void setConfiguration(Configuration configuration) {
        this.configuration = configuration;
    }

    public EncryptedHashesContainer getEncryptedHashesContainer() {
        return encryptedHashesContainer;
    }

    public void setEncryptedHashesContainer(EncryptedHashesContainer encryptedHashesContainer) {
        this.encryptedHashesContainer = encryptedHashesContainer;
    }

    /**
     * Resets per-transaction state in place on this object, so every holder of a reference to it
     * sees the cleared values. Object fields become null, the flags false and the counter 0,
     * except readCardStatus.
     */
    public void cleanData() {
        transactionType = null;
        cardInteractionType = null;
        removeCardInteractionType = null;
        isChipLocked = false;
        fallbackCounter = 0;
        // Set to ReadCard instead of null, so after cleanData getReadCardStatus returns a non-null
        // value, unlike on a fresh instance, where it is still null.
        readCardStatus = ReadCardStatus.ReadCard;
        contactlessData = null;
        macData = null;
        externalTerminalId = null;
        pinpad = false;
        dataForWorkingKeyEncryption = null;
        customizeKeyboardCallback = null;
        // Configuration and the encrypted hashes are dropped too, so they must be set again before
        // the next transaction reads them.
        configuration = null;
        encryptedHashesContainer = null;
    }


}
