/*
 * Delivers the KSN result as GetKsnCommandResultData, or a failure through onError.
 */
package ru.fenvavo.aisino_common.handlers;

import ru.fenvavo.aisino_common.command.results.GetKsnCommandResultData;

public interface GetKsnCallbackHandler extends ErrorCallback {

    void onGetKsnSuccess(GetKsnCommandResultData getKsnCommandResultData);

}
