/*
 * Pairs an integer amount with its currency code. The exponent is not stored but asked of the
 * currency code on each call, so a null currency makes getExponent throw.
 */
package ru.fenvavo.aisino_a90lib.transaction;

import ru.fenvavo.aisino_common.data.CurrencyCode;

public class CurrencyAmount {
    private CurrencyCode currencyCode;
    private long amount;

    public CurrencyAmount(long amount, CurrencyCode currencyCode) {
        this.currencyCode = currencyCode;
        this.amount = amount;
    }

    public int getExponent() {
        return currencyCode.getExponent();
    }

    public long getAmount() {
        return amount;
    }

    public CurrencyCode getCurrencyCode() {
        return currencyCode;
    }

    @Override
    public String toString() {
        return String.format("Amount: %s, Currency: %s", amount, currencyCode);
    }
}
