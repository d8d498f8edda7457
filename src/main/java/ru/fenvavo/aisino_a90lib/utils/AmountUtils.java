/*
 * Formats amounts as strings: either a 12-character zero-padded field of minor units or a decimal
 * with a given number of fraction digits.
 */
package ru.fenvavo.aisino_a90lib.utils;

import java.math.BigDecimal;
import java.math.RoundingMode;

import ru.fenvavo.aisino_a90lib.transaction.ExponentAmount;

public class AmountUtils {

    /**
     * Left-pads with zeros to 12 characters, so 1234 becomes "000000001234"; a value with 12 or
     * more digits is returned as is, neither padded nor cut.
     */
    public static String getCorrectLengthAmount(long amountCents) {
        String amount = Long.toString(amountCents);
        StringBuilder amountBuilder = new StringBuilder();
        for (int i = amount.length(); i < 12; i++) {
            amountBuilder.append("0");
        }

        amountBuilder.append(amount);

        return amountBuilder.toString();
    }

    /**
     * @param decimals Точность с которой округлить
     */
    public static String formatAmount(long value, int decimals) {
        // Moves the decimal point left by decimals: 12345 with 2 gives "123.45", and 5 with 2
        // gives "0.05".
        return new BigDecimal(value)
                .movePointLeft(decimals)
                .setScale(decimals, RoundingMode.HALF_UP)
                .toPlainString();
    }

    public static String formatAmount(ExponentAmount exponentAmount) {
        // A null input yields null instead of throwing.
        if (exponentAmount == null) {
            return null;
        }
        return formatAmount(exponentAmount.getAmount(), exponentAmount.getExponent());
    }

}
