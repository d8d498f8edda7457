/*
 * Mutable holder for the state of one EMV transaction that callbacks need: amount, PAN, PIN
 * settings, the various callback handlers, timeout, configuration and working-key data. It is
 * filled through setters during a transaction and reset with clear, which brings every field back
 * to its initial value except timeout.
 */
package ru.fenvavo.aisino_a90lib.transaction;

import ru.fenvavo.aisino_a90lib.data.DataForWorkingKeyEncryption;
import ru.fenvavo.aisino_a90lib.helper.PinEnterCallback;
import ru.fenvavo.aisino_common.data.Configuration;
import ru.fenvavo.aisino_common.handlers.ApplicationSelectionCallback;
import ru.fenvavo.aisino_common.handlers.TransactionCallbackHandler;
import ru.fenvavo.aisino_common.handlers.VirtualPinKeyboardCallback;

public class EmvCallbackTransactionData {
    private CurrencyAmount currencyAmount;
    /**
     * PIN bypass is allowed by default, and clear restores true rather than false.
     */
    private boolean pinByPass = true;
    private String pan;
    /**
     * Exposed through getPinEnterCallback and setPinEnterCallback, without the online prefix.
     */
    private PinEnterCallback onlinePinEnterCallback;
    private ApplicationSelectionCallback applicationSelectionCallback;
    /**
     * Amount text for the PIN keyboard, kept apart from currencyAmount.
     */
    private String amountForKeyboard;
    /**
     * Starts false, and clear resets it to false.
     */
    private boolean pinpad;
    private TransactionCallbackHandler transactionCallbackHandler;
    /**
     * Not touched by clear, so a value set for one transaction carries into the next unless it is
     * set again.
     */
    private int timeout;
    private DataForWorkingKeyEncryption dataForWorkingKeyEncryption;
    private VirtualPinKeyboardCallback virtualPinKeyboardCallback;
    private Configuration configuration;

    public CurrencyAmount getCurrencyAmount() {
        return currencyAmount;
    }

    /**
     * The CurrencyAmount is stored by reference, and the getter returns that same object.
     */
    public void setCurrencyAmount(CurrencyAmount currencyAmount) {
        this.currencyAmount = currencyAmount;
    }

    public DataForWorkingKeyEncryption getDataForWorkingKeyEncryption() {
        return dataForWorkingKeyEncryption;
    }

    public void setDataForWorkingKeyEncryption(DataForWorkingKeyEncryption dataForWorkingKeyEncryption) {
        this.dataForWorkingKeyEncryption = dataForWorkingKeyEncryption;
    }

    public boolean isPinpad() {
        return pinpad;
    }

    public void setPinpad(boolean pinpad) {
        this.pinpad = pinpad;
    }

    public ApplicationSelectionCallback getApplicationSelectionCallback() {
        return applicationSelectionCallback;
    }

    public void setApplicationSelectionCallback(ApplicationSelectionCallback applicationSelectionCallback){
        this.applicationSelectionCallback = applicationSelectionCallback;
    }

    public String getPan() {
        return pan;
    }

    public void setPan(String pan) {
        this.pan = pan;
    }

    public String getAmountForKeyboard() {
        return amountForKeyboard;
    }

    public void setAmountForKeyboard(String amountForKeyboard) {
        this.amountForKeyboard = amountForKeyboard;
    }

    public int getTimeout() {
        return timeout;
    }

    public void setTimeout(int timeout) {
        this.timeout = timeout;
    }

    public PinEnterCallback getPinEnterCallback() {
        return onlinePinEnterCallback;
    }

    public void setPinEnterCallback(PinEnterCallback onlinePinEnterCallback) {
        this.onlinePinEnterCallback = onlinePinEnterCallback;
    }

    public boolean isPinByPass() {
        return pinByPass;
    }

    public void setPinByPass(boolean pinByPass) {
        this.pinByPass = pinByPass;
    }

    public TransactionCallbackHandler getTransactionCallbackHandler() {
        return transactionCallbackHandler;
    }

    public void setTransactionCallbackHandler(TransactionCallbackHandler transactionCallbackHandler) {
        this.transactionCallbackHandler = transactionCallbackHandler;
    }

    /**
     * Handler for virtual PIN keyboard events; clear sets it to null along with the other
     * callbacks.
     */
    public VirtualPinKeyboardCallback getVirtualPinKeyboardCallback() {
        return virtualPinKeyboardCallback;
    }

    public void setVirtualPinKeyboardCallback(VirtualPinKeyboardCallback virtualPinKeyboardCallback) {
        this.virtualPinKeyboardCallback = virtualPinKeyboardCallback;
    }

    public Configuration getConfiguration() {
        return configuration;
    }

    public void setConfiguration(Configuration configuration) {
        this.configuration = configuration;
    }

    /**
     * Resets fields for reuse with a new transaction; callers that rely on a fresh timeout must
     * set it themselves.
     */
    public void clear() {
        currencyAmount = null;
        pinByPass = true;
        pan = null;
        onlinePinEnterCallback = null;
        applicationSelectionCallback = null;
        amountForKeyboard = null;
        pinpad = false;
        transactionCallbackHandler = null;
        dataForWorkingKeyEncryption = null;
        virtualPinKeyboardCallback = null;
        configuration = null;
    }

}
