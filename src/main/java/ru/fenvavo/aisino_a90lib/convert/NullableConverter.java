/*
 * Base class that gives a converter two null policies around convert. wrapNull returns null for
 * null input. checkNull throws NullPointerException before convert runs.
 */
package ru.fenvavo.aisino_a90lib.convert;

public abstract class NullableConverter<From, To> implements Converter<From, To> {

    public Converter<From, To> wrapNull() {
        return from -> (from != null) ? convert(from) : null;
    }

    public Converter<From, To> checkNull() {
        return from -> {
            if (from == null) {
                throw new NullPointerException();
            } else {
                return convert(from);
            }
        };
    }
}
