/*
 * Holds an operation's result and its error together. The error is fixed at construction, while
 * result is protected and not final, so a subclass may replace it.
 */
package ru.fenvavo.aisino_a90lib.helper.encryption;

/**
 * Result of an operation, or its error. Callers treat a null error as success, except
 * Encoder.EncodeResult, which carries ("Ok", 0) on success. Concrete despite its name.
 */
public class AbstractResultWithError<T, E> {

    protected T result;

    private final E error;

    public AbstractResultWithError(T result, E error) {
        this.result = result;
        this.error = error;
    }

    public T getResult() {
        return result;
    }

    public E getError() {
        return error;
    }
}
