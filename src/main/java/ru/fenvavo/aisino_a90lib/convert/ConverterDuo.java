/*
 * Two-way conversion contract: forward maps From to To, and backward maps To back to From.
 */
package ru.fenvavo.aisino_a90lib.convert;

public interface ConverterDuo<From, To> {
    To forward(From data);

    From backward(To data);
}
