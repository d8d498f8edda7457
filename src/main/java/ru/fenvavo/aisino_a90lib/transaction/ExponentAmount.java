/*
 * Immutable pairing of an amount with an explicit exponent, like CurrencyAmount but without a
 * currency code.
 */
package ru.fenvavo.aisino_a90lib.transaction;

public class ExponentAmount {
    private int exponent;
    private long amount;

    public ExponentAmount(long amount, int exponent) {
        this.exponent = exponent;
        this.amount = amount;
    }

    public int getExponent() {
        return exponent;
    }

    public long getAmount() {
        return amount;
    }
}
