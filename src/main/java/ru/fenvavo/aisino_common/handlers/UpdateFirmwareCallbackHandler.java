/*
 * Signals that firmware was updated, or reports failure through onError.
 */
package ru.fenvavo.aisino_common.handlers;

public interface UpdateFirmwareCallbackHandler extends ErrorCallback {

    void onFirmwareUpdated();

}
