/*
 * Answers a KSN request without asking the device. execute wraps a constant string in a result and
 * passes it to onResult, and onSuccess forwards it to the handler's onGetKsnSuccess. GetTlvCommand
 * uses the same literal as its KSN.
 */
package ru.fenvavo.aisino_a90lib.commands;

import com.melmerio.trans.api.PedApi;

import ru.fenvavo.aisino_a90lib.commands.data.GetKsnCommandData;
import ru.fenvavo.aisino_a90lib.commands.manage.InvokerCallback;
import ru.fenvavo.aisino_a90lib.helper.api.ApiProvider;
import ru.fenvavo.aisino_common.command.results.CommandResult;
import ru.fenvavo.aisino_common.command.results.GetKsnCommandResultData;
import ru.fenvavo.aisino_common.errors.CommandError;
import ru.fenvavo.aisino_common.handlers.GetKsnCallbackHandler;

public class GetKsnCommand
        extends BaseCommand<GetKsnCallbackHandler, CommandError, GetKsnCommandResultData, GetKsnCommandData> {

    private PedApi pedApi = new PedApi();

    public GetKsnCommand(GetKsnCallbackHandler callbackHandler,
                         GetKsnCommandData commandData,
                         ApiProvider apiProvider) {
        super(callbackHandler, commandData, apiProvider);
    }

    @Override
    public void execute(InvokerCallback invokerCallback) {
        super.execute(invokerCallback);

        // The KSN is fixed rather than read from the device
        GetKsnCommandResultData data = new GetKsnCommandResultData("00000000000201000004");
        // There is no error path: every execute gives the same successful result.
        onResult(new CommandResult<>(data, null));
    }

    @Override
    protected void onSuccess(GetKsnCommandResultData data) {
        super.onSuccess(data);
        callbackReceiver.onGetKsnSuccess(data);
    }
}
