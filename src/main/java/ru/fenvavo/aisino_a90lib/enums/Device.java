/*
 * Two device models, identified only by constant name, with no attached code.
 */
package ru.fenvavo.aisino_a90lib.enums;

public enum Device {
    VM_20,
    A_90
}
