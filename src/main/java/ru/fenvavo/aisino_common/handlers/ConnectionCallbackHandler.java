/*
 * Connect and disconnect events, plus failures through the inherited onError.
 */
package ru.fenvavo.aisino_common.handlers;

public interface ConnectionCallbackHandler extends ErrorCallback {

    void onConnected();

    void onDisconnected();

}
