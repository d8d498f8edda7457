/*
 * Receives notice that a command has finished executing.
 */
package ru.fenvavo.aisino_a90lib.commands.manage;

import ru.fenvavo.aisino_a90lib.commands.Command;

public interface CommandShedulerCallback {

    void onCommandExecuted(Command command);
}
