/*
 * Empty base type for command payloads; it declares no fields, methods or overrides.
 */
package ru.fenvavo.aisino_a90lib.commands.data;

public class CommandData {

}
