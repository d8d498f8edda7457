/*
 * Receives the outcome of EMV transaction processing, either a built result or an Error.
 */
package ru.fenvavo.aisino_a90lib.transaction;

/**
 * Обратный вызов
 */
public interface TransactionProcessCallback {
    void onTransactionProcessSuccess(TransactionProcessResult transactionProcessResult);
    void onTransactionProcessError(Error error);
}
