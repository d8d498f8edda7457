/*
 * Delivers the version result as GetVersionCommandResultData, or reports failure through onError.
 */
package ru.fenvavo.aisino_common.handlers;

import ru.fenvavo.aisino_common.command.results.GetVersionCommandResultData;

public interface GetVersionCallbackHandler extends ErrorCallback {

    void onGetVersionSuccess(GetVersionCommandResultData getVersionCommandResultData);

}
