/*
 * Signals that AIDs were cleared, or reports failure through onError.
 */
package ru.fenvavo.aisino_common.handlers;

public interface ClearAidsCallbackHandler extends ErrorCallback {

    void onAidsCleaned();

}
