/*
 * Clears the application lists of both the contact and the contactless kernel and then reports
 * success. No status from the helpers is examined, so the command ends in onAidsCleaned whenever
 * the session is still live.
 */
package ru.fenvavo.aisino_a90lib.commands;

import ru.fenvavo.aisino_a90lib.commands.data.ClearAidsCommandData;
import ru.fenvavo.aisino_a90lib.commands.manage.InvokerCallback;
import ru.fenvavo.aisino_a90lib.helper.api.ApiProvider;
import ru.fenvavo.aisino_a90lib.helper.contact.ContactHelper;
import ru.fenvavo.aisino_a90lib.helper.contactless.ContactlessHelper;
import ru.fenvavo.aisino_common.command.results.CommandResult;
import ru.fenvavo.aisino_common.command.results.CommandResultData;
import ru.fenvavo.aisino_common.errors.CommandError;
import ru.fenvavo.aisino_common.handlers.ClearAidsCallbackHandler;

public class ClearAidsCommand extends BaseCommand<ClearAidsCallbackHandler,
        CommandError,
        CommandResultData,
        ClearAidsCommandData> {

    public ClearAidsCommand(ClearAidsCallbackHandler callback, ClearAidsCommandData data, ApiProvider apiProvider) {
        super(callback, data, apiProvider);
    }

    @Override
    public void execute(InvokerCallback invokerCallback) {
        super.execute(invokerCallback);

        // Contact applications are cleared before contactless AIDs, and both helpers are created
        // fresh on each call.
        new ContactHelper().clearApplications();
        new ContactlessHelper().clearAids();

        onResult(new CommandResult<>(new CommandResultData(), null));
    }

    @Override
    protected void onSuccess(CommandResultData commandResultData) {
        super.onSuccess(commandResultData);
        // BaseCommand.onResult calls this only while the session has not expired.
        callbackReceiver.onAidsCleaned();
    }
}
