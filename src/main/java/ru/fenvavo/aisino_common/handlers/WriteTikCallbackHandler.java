/*
 * Its only success event is onPinKeyLoaded; failures arrive through the inherited onError.
 */
package ru.fenvavo.aisino_common.handlers;

public interface WriteTikCallbackHandler extends ErrorCallback {

    void onPinKeyLoaded();

}
