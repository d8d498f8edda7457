/*
 * Queues commands for execution, clears the queue, and pauses or resumes, while also taking
 * completion notices through its inherited callback.
 */
package ru.fenvavo.aisino_a90lib.commands.manage;

import java.util.List;

import ru.fenvavo.aisino_a90lib.commands.Command;

public interface CommandSheduler extends CommandShedulerCallback {
    void reset();
    void addCommand(Command command);
    void addCommandList(List<Command> commandList);
    void pause();
    void resume();
}
