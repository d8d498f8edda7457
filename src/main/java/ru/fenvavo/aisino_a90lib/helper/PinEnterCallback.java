/*
 * Callback for PIN entry that combines the virtual-keyboard and status callbacks with per-key,
 * error and success events.
 */
package ru.fenvavo.aisino_a90lib.helper;

import ru.fenvavo.aisino_a90lib.transaction.Error;
import ru.fenvavo.aisino_a90lib.transaction.PinEnterResult;
import ru.fenvavo.aisino_common.handlers.VirtualPinKeyboardCallback;

public interface PinEnterCallback extends VirtualPinKeyboardCallback, EnterPinStatusCallback {

	/**
	 * Gets the symbol of the key that was pressed, as an int.
	 */
	void onPinClick(int keySymbol);

	void onPinEnterError(Error error);

	void onPinEnterSuccess(PinEnterResult pinEnterResult);
}
