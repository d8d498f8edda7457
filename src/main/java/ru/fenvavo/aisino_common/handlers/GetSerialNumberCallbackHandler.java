/*
 * Delivers the serial number result as GetSerialNumberCommandResultData, or reports failure
 * through onError.
 */
package ru.fenvavo.aisino_common.handlers;

import ru.fenvavo.aisino_common.command.results.GetSerialNumberCommandResultData;

public interface GetSerialNumberCallbackHandler extends ErrorCallback {

    void onGetSerialNumberSuccess(GetSerialNumberCommandResultData getSerialNumberCommandResultData);

}
