/*
 * Answers an erase-keys request: execute makes no device call and immediately passes an empty
 * success result to onResult, so the callback receiver of a live session gets onKeysErased.
 */
package ru.fenvavo.aisino_a90lib.commands;

import com.melmerio.trans.api.PedApi;

import ru.fenvavo.aisino_a90lib.commands.data.EraseKeysCommandData;
import ru.fenvavo.aisino_a90lib.commands.manage.InvokerCallback;
import ru.fenvavo.aisino_a90lib.helper.api.ApiProvider;
import ru.fenvavo.aisino_common.command.results.CommandResult;
import ru.fenvavo.aisino_common.command.results.CommandResultData;
import ru.fenvavo.aisino_common.errors.CommandError;
import ru.fenvavo.aisino_common.handlers.EraseKeysCallbackHandler;

public class EraseKeysCommand extends BaseCommand<EraseKeysCallbackHandler,
        CommandError,
        CommandResultData,
        EraseKeysCommandData> {

    private PedApi pedApi = new PedApi();

    public EraseKeysCommand(EraseKeysCallbackHandler callback, EraseKeysCommandData data, ApiProvider apiProvider) {
        super(callback, data, apiProvider);
    }

    @Override
    public void execute(InvokerCallback invokerCallback) {
        super.execute(invokerCallback);

        // There is no error path here; the result always carries an empty CommandResultData and a
        // null error.
        onResult(new CommandResult<>(new CommandResultData(), null));
    }

    @Override
    protected void onSuccess(CommandResultData commandResultData) {
        super.onSuccess(commandResultData);
        // This runs only when BaseCommand.onResult finds that the session has not expired.
        callbackReceiver.onKeysErased();
    }
}
