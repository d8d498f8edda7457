/*
 * Receives TransactionStatus changes; unlike the command handlers it has no onError.
 */
package ru.fenvavo.aisino_common.handlers;

import ru.fenvavo.aisino_common.enums.TransactionStatus;

public interface StatusCallback {

    void onStatusChanged(TransactionStatus status);

}
