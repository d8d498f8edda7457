/*
 * ParseException that also carries an integer error code; the parse offset is always 0.
 */
package ru.fenvavo.aisino_a90lib.helper.magnetic;

import java.text.ParseException;

public class MagneticStripeParseException extends ParseException {
    private int code;

    public MagneticStripeParseException(int code, String message) {
        super(message, 0);
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
