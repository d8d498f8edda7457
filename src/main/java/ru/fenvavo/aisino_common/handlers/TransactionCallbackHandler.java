/*
 * Payment handler: a success result plus the inherited virtual PIN keyboard settings request and
 * onError.
 */
package ru.fenvavo.aisino_common.handlers;

import ru.fenvavo.aisino_common.command.results.PaymentCommandResultData;

public interface TransactionCallbackHandler extends VirtualPinKeyboardCallback {

    void onPaymentSuccess(PaymentCommandResultData transactionResult);

}
