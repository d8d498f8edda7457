/*
 * Pairs a command's result data with its error in one generic holder. Both are set once by the
 * constructor and then read through getters. Nothing here forces only one of them to be present,
 * so callers check both.
 */
package ru.fenvavo.aisino_common.command.results;

import ru.fenvavo.aisino_common.errors.CommandError;

/**
 *  Результат выполнения команды
 */
@SuppressWarnings("unused")
public class CommandResult<Error extends CommandError, ResultData extends CommandResultData> {

    /** Ошибка результата */
    protected Error error;
    /** Данные результата*/
    protected ResultData resultData;

    /**
     * Data comes first and error second, which is the reverse of the type parameter order.
     */
    public CommandResult(ResultData resultData, Error error) {
        this.error = error;
        this.resultData = resultData;
    }

    public Error getError() {
        return error;
    }

    public ResultData getResultData() {
        return resultData;
    }
}
