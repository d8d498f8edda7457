/*
 * Reports a KCV check result as CheckKcvCommandResultData, or a failure through onError.
 */
package ru.fenvavo.aisino_common.handlers;

import ru.fenvavo.aisino_common.command.results.CheckKcvCommandResultData;

public interface CheckKcvCallbackHandler extends ErrorCallback {

    void onKcvChecked(CheckKcvCommandResultData result);

}
