/*
 * Formats the amount shown on the PIN pad screen with a client pattern, and keeps no state.
 */
package ru.fenvavo.aisino_a90lib.utils.formatter;

import java.util.IllegalFormatException;

/**
 * Подстановка суммы в шаблон клиента для экрана ПИН-пэда.
 */
public class CustomStringFormatter {

    /**
     * The amount put into the pattern's "%s". Without a pattern, or with one String.format
     * rejects, the amount is returned as it is.
     */
    public String format(String pattern, String amount) {
        if (pattern == null || pattern.isEmpty())
            return amount;
        try {
            // "Total %s" with "1,00" gives "Total 1,00". A pattern with no specifier yields the
            // pattern alone. "%d", or "%s %s" with one argument, throws a subclass of
            // IllegalFormatException and so returns the bare amount.
            return String.format(pattern, amount);
        } catch (IllegalFormatException e) {
            return amount;
        }
    }
}
