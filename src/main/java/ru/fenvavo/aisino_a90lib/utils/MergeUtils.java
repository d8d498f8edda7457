/*
 * Two merge rules for updating a stored value: one always takes the new value, the other keeps the
 * old one when the new one is null.
 */
package ru.fenvavo.aisino_a90lib.utils;

/**
 * Слияние старого и нового значений.
 */
public class MergeUtils {

    /**
     * Слияние, при котором, результатом слияния является переданное второе значение (даже null).
     * @param oldValue Старое значение.
     * @param newValue Новое значение.
     * @param <T> Тип данных.
     * @return Новое значение.
     */
    public static <T> T mergeWithRemoving(T oldValue, T newValue) {
        return newValue;
    }

    /**
     * Слияние, при котором новое значение null не заменяет старое.
     * @param oldValue Старое значение.
     * @param newValue Новое значение.
     * @param <T> Тип данных.
     * @return Новое значение, либо старое, если новое равно null.
     */
    public static <T> T mergeWithoutRemoving(T oldValue, T newValue) {
        // Example: merging "a" with null gives "a" here, while mergeWithRemoving gives null.
        return newValue != null ? newValue : oldValue;
    }

}
