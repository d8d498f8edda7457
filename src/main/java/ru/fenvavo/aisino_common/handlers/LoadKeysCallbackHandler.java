/*
 * Signals that keys were loaded, or reports failure through onError.
 */
package ru.fenvavo.aisino_common.handlers;

public interface LoadKeysCallbackHandler extends ErrorCallback {

    void onKeysLoaded();

}
