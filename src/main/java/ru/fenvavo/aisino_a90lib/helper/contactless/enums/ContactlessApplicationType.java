/*
 * Names the five contactless payment schemes that ContactlessManagerFactory can build a manager
 * for.
 */
package ru.fenvavo.aisino_a90lib.helper.contactless.enums;

public enum ContactlessApplicationType {
    Paypass, Paywave, Expresspay,
    Quickpass,
    Mir
}
