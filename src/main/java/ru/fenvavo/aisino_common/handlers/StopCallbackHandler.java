/*
 * Signals completion through onStopped, or reports failure through onError.
 */
package ru.fenvavo.aisino_common.handlers;

public interface StopCallbackHandler extends ErrorCallback {

    void onStopped();

}
