/*
 * A single-method contract that turns a raw integer CVM info array into a ContactlessCvm.
 */
package ru.fenvavo.aisino_a90lib.helper.contactless.manager;

public interface ContactlessCvmParser {
    ContactlessCvm parse(int[] info);
}
