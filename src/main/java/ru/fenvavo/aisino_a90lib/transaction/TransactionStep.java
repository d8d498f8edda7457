package ru.fenvavo.aisino_a90lib.transaction;

/**
 * Перечисление шагов транзакции
 */
public enum TransactionStep {

    /**
     * Шаг чтения карты
     */
    ReadCard,
    /**
     * Шаг совершения транзакции
     */
    Payment,
    /**
     * Шаг завершения транзакции
     */
    Complete
}
