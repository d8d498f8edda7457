/*
 * Never writes anything: execute at once reports an UNSUPPORTED_OPERATION error through
 * unsupportedOperation.
 */
package ru.fenvavo.aisino_a90lib.commands;

import ru.fenvavo.aisino_a90lib.commands.data.WriteTikCommandData;
import ru.fenvavo.aisino_a90lib.commands.manage.InvokerCallback;
import ru.fenvavo.aisino_a90lib.helper.api.ApiProvider;
import ru.fenvavo.aisino_common.command.results.CommandResult;
import ru.fenvavo.aisino_common.command.results.CommandResultData;
import ru.fenvavo.aisino_common.errors.CommandError;
import ru.fenvavo.aisino_common.errors.ErrorType;
import ru.fenvavo.aisino_common.handlers.WriteTikCallbackHandler;

public class WriteTikCommand extends BaseCommand<WriteTikCallbackHandler, CommandError, CommandResultData, WriteTikCommandData> {
    public WriteTikCommand(WriteTikCallbackHandler callbackReceiver, WriteTikCommandData data, ApiProvider apiProvider) {
        super(callbackReceiver, data, apiProvider);
    }

    @Override
    public void execute(InvokerCallback invokerCallback) {
        super.execute(invokerCallback);
        // The UNSUPPORTED_OPERATION code serves as both the error code and the error type code,
        // and its type string is the message.
        unsupportedOperation(new CommandResult<>(null, new CommandError(ErrorType.UNSUPPORTED_OPERATION.getCode(), ErrorType.UNSUPPORTED_OPERATION.getType(), ErrorType.UNSUPPORTED_OPERATION.getCode())));
    }

    @Override
    protected void onSuccess(CommandResultData result) {
        super.onSuccess(result);
        callbackReceiver.onPinKeyLoaded();
    }
}
