package ru.fenvavo.aisino_a90lib.keyboard;

/**
 * Digit layout of the PIN pad buttons, passed to PinCodeResponseHandler.onShowPinPadKeyBoard.
 */
public class ButtonsKeyboardNumbers {
}
