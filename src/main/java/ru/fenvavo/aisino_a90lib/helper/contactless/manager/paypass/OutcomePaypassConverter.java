/*
 * Declares an empty class with no fields or methods.
 */
package ru.fenvavo.aisino_a90lib.helper.contactless.manager.paypass;

public class OutcomePaypassConverter {
}
