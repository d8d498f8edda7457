/*
 * Carries the transaction type of a transaction command. The constructor sets it once, and
 * subclasses read the protected field directly.
 */
package ru.fenvavo.aisino_a90lib.commands.data;

import ru.fenvavo.aisino_common.data.TransactionType;

/**
 * Данные команды транзакции
 */
public class TransactionCommandData extends CommandData {

    /**
     * Тип транзакции
     */
    protected final TransactionType transactionType;

    public TransactionCommandData(TransactionType transactionType) {
        this.transactionType = transactionType;
    }
}
