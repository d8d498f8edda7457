/*
 * Declares one function that takes nothing and returns a value.
 */
package ru.fenvavo.aisino_a90lib.utils.lambdas;

/**
 * A function without arguments.
 */
public interface EmptyFunction<T> {
    T execute();
}
