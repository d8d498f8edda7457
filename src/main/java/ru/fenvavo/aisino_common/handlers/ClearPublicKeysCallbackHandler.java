/*
 * Signals that public keys were cleared, or reports failure through onError.
 */
package ru.fenvavo.aisino_common.handlers;

public interface ClearPublicKeysCallbackHandler extends ErrorCallback {

    void onPublicKeyCleaned();

}
