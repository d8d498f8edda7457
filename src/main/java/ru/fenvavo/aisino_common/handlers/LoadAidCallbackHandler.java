/*
 * Signals that an AID was loaded, or reports failure through onError.
 */
package ru.fenvavo.aisino_common.handlers;

public interface LoadAidCallbackHandler extends ErrorCallback {

    void onAidLoaded();
    
}
