/*
 * Holds an error's message and numeric code. Both are fixed at construction, read through getters,
 * and neither value is checked.
 */
package ru.fenvavo.aisino_a90lib.helper.encryption;

/**
 * Error with a message and a numeric code; the message comes first in the constructor.
 */
public class ErrorWithCodeAndMessage {

    private final String message;

    private final int code;

    public ErrorWithCodeAndMessage(String message, int code) {
        this.message = message;
        this.code = code;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
