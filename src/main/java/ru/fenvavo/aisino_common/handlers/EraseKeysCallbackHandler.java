/*
 * Signals that keys were erased, or reports failure through onError.
 */
package ru.fenvavo.aisino_common.handlers;

public interface EraseKeysCallbackHandler extends ErrorCallback {

    void onKeysErased();

}
