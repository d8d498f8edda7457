/*
 * Receives notice that a command has finished executing.
 */
package ru.fenvavo.aisino_a90lib.commands.manage;

import ru.fenvavo.aisino_a90lib.commands.Command;

public interface InvokerCallback {

    void onCommandExecuted(Command command);
}
