/*
 * Registers an EMV application identifier with the card kernel and reports the helper's status
 * code as a command result. The AID's type decides whether the contactless or the contact helper
 * does the work. A status of zero means success, and the success result carries the AID's
 * registered provider id as its info log string.
 */
package ru.fenvavo.aisino_a90lib.commands;

import ru.fenvavo.aisino_a90lib.commands.data.LoadAidCommandData;
import ru.fenvavo.aisino_a90lib.commands.manage.InvokerCallback;
import ru.fenvavo.aisino_a90lib.enums.EmvCodes;
import ru.fenvavo.aisino_a90lib.helper.api.ApiProvider;
import ru.fenvavo.aisino_a90lib.helper.contact.ContactHelper;
import ru.fenvavo.aisino_a90lib.helper.contactless.ContactlessHelper;
import ru.fenvavo.aisino_common.command.results.CommandResult;
import ru.fenvavo.aisino_common.command.results.CommandResultData;
import ru.fenvavo.aisino_common.errors.CommandError;
import ru.fenvavo.aisino_common.errors.ErrorType;
import ru.fenvavo.aisino_common.handlers.LoadAidCallbackHandler;

public class LoadAidCommand extends BaseCommand<
        LoadAidCallbackHandler,
        CommandError,
        CommandResultData,
        LoadAidCommandData> {

    public LoadAidCommand(LoadAidCallbackHandler callbackReceiver, LoadAidCommandData data, ApiProvider apiProvider) {
        super(callbackReceiver, data, apiProvider);
    }

    @Override
    public void execute(InvokerCallback invokerCallback) {
        super.execute(invokerCallback);
        int result;
        // Only CONTACTLESS goes to ContactlessHelper.addAid; every other type falls to the default
        // branch and is added as a contact application.
        switch (data.getAid().getAppIdType()) {
            case CONTACTLESS:
                result = new ContactlessHelper().addAid(data.getAid());
                break;
            default:
                result = new ContactHelper().addApplication(data.getAid());
                break;
        }

        // A non-zero status, e.g. 7, becomes an error with code string "7", that code's EmvCodes
        // description and the LOAD_AID error type code.
        if (result != 0) {
            onResult(new CommandResult<>(null, new CommandError("" + result, EmvCodes.getByCode(result).getDescription(), ErrorType.LOAD_AID.getCode())));
        } else {
            onResult(new CommandResult<>(new CommandResultData().setInfoLogString(data.getAid().getRegisteredAppProviderId()), null));
        }
    }

    @Override
    protected void onSuccess(CommandResultData resultData) {
        // Base success handling runs first, then the handler gets onAidLoaded.
        super.onSuccess(resultData);
        callbackReceiver.onAidLoaded();
    }
}
