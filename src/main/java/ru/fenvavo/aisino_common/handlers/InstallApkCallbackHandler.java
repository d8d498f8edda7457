/*
 * Signals that an APK was installed, or reports failure through onError.
 */
package ru.fenvavo.aisino_common.handlers;

public interface InstallApkCallbackHandler extends ErrorCallback {

    void onApkInstalled();
    
}
