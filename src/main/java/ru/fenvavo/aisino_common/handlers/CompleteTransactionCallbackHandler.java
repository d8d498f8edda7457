/*
 * Delivers a transaction completion result as CompleteTransactionCommandResultData, or reports
 * failure through onError.
 */
package ru.fenvavo.aisino_common.handlers;

import ru.fenvavo.aisino_common.command.results.CompleteTransactionCommandResultData;

public interface CompleteTransactionCallbackHandler extends ErrorCallback {

    void onTransactionCompleted(CompleteTransactionCommandResultData result);

}
