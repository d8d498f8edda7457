/*
 * Delivers TLV data as GetTlvCommandResultData, or reports failure through onError.
 */
package ru.fenvavo.aisino_common.handlers;

import ru.fenvavo.aisino_common.command.results.GetTlvCommandResultData;

public interface GetTlvCallbackHandler extends ErrorCallback {

    void onGetTlvSuccess(GetTlvCommandResultData getTlvCommandResultData);

}
