/*
 * Signals that a public key was loaded, or reports failure through onError.
 */
package ru.fenvavo.aisino_common.handlers;

public interface LoadPublicKeyCallbackHandler extends ErrorCallback {

    void onPublicKeyLoaded();
    
}
