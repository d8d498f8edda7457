/*
 * Hands a command off for execution.
 */
package ru.fenvavo.aisino_a90lib.commands.manage;

import ru.fenvavo.aisino_a90lib.commands.Command;

public interface Invoker {

    void invoke(Command command);
}
