/*
 * Declares one function from a value to a value of the same type.
 */
package ru.fenvavo.aisino_a90lib.utils.lambdas;

/**
 * Changes a value into another of the same type.
 */
public interface Corrector<T> {
    T correct(T value);
}
