/*
 * Clears the public keys held by the contactless kernel and reports success straight away. The
 * helper's outcome is not checked, so a live session always receives onPublicKeyCleaned.
 */
package ru.fenvavo.aisino_a90lib.commands;

import ru.fenvavo.aisino_a90lib.commands.data.ClearPublicKeysCommandData;
import ru.fenvavo.aisino_a90lib.commands.manage.InvokerCallback;
import ru.fenvavo.aisino_a90lib.helper.api.ApiProvider;
import ru.fenvavo.aisino_a90lib.helper.contactless.ContactlessHelper;
import ru.fenvavo.aisino_common.command.results.CommandResult;
import ru.fenvavo.aisino_common.command.results.CommandResultData;
import ru.fenvavo.aisino_common.errors.CommandError;
import ru.fenvavo.aisino_common.handlers.ClearPublicKeysCallbackHandler;

public class ClearPublicKeysCommand extends BaseCommand<ClearPublicKeysCallbackHandler,
        CommandError,
        CommandResultData,
        ClearPublicKeysCommandData> {

    public ClearPublicKeysCommand(ClearPublicKeysCallbackHandler callback, ClearPublicKeysCommandData data, ApiProvider apiProvider) {
        super(callback, data, apiProvider);
    }

    @Override
    public void execute(InvokerCallback invokerCallback) {
        super.execute(invokerCallback);

        // Only the contactless helper is cleared here; no contact-side call is made.
        new ContactlessHelper().clearPublicKeys();

        // This is an empty result with a null error, which BaseCommand.onResult routes to
        // onSuccess.
        onResult(new CommandResult<>(new CommandResultData(), null));
    }

    @Override
    protected void onSuccess(CommandResultData commandResultData) {
        super.onSuccess(commandResultData);
        callbackReceiver.onPublicKeyCleaned();
    }


}
