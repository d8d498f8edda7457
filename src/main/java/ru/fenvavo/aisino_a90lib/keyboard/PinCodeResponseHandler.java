/*
 * Declares five hooks a PIN screen implements, for UI-thread updates, pad creation and display,
 * closing, and per-element updates.
 */
package ru.fenvavo.aisino_a90lib.keyboard;

/**
 * callbacks of the PIN entry keyboard
 */
public interface PinCodeResponseHandler
{
    void onActivityUpdateUiThread();

    void onCreatePinPadButtons();

    void onShowPinPadKeyBoard(ButtonsKeyboardNumbers mButtons);

    void onCloseKeyboard();

    void onUpdateElementPin(int mLastResponse);
}
