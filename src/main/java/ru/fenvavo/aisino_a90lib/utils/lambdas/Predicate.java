/*
 * Declares one test of a value that gives a boolean result.
 */
package ru.fenvavo.aisino_a90lib.utils.lambdas;

/**
 * A condition on a value.
 */
public interface Predicate<T> {
    boolean test(T value);
}
