/*
 * Signals that an APK was uninstalled, or reports failure through onError.
 */
package ru.fenvavo.aisino_common.handlers;

public interface UninstallApkCallbackHandler extends ErrorCallback {

    void onApkUninstalled();

}
