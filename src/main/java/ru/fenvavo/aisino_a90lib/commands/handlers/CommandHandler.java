/*
 * Declares one callback that receives a finished command's result, typed by its kind of error and
 * its result data.
 */
package ru.fenvavo.aisino_a90lib.commands.handlers;

import ru.fenvavo.aisino_common.command.results.CommandResult;
import ru.fenvavo.aisino_common.command.results.CommandResultData;
import ru.fenvavo.aisino_common.errors.CommandError;

public interface CommandHandler<Error extends CommandError, Resultata extends CommandResultData> {


    void onResult(CommandResult<Error, Resultata> commandResult);
}
