/*
 * One-way conversion contract. wrapNull adapts a converter so that null input returns null without
 * calling it.
 */
package ru.fenvavo.aisino_a90lib.convert;

public interface Converter<From, To> {
    To convert(From from);

    static <From, To> Converter<From, To> wrapNull(Converter<From, To> converter) {
        return from -> (from != null) ? converter.convert(from) : null;
    }
}
