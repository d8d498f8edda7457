/*
 * Common base for device commands: it stores the callback receiver, the input data and the API
 * provider, tracks the session a command belongs to, and turns a CommandResult into a success or
 * an error callback. A subclass calls super.execute to record the invoker callback, does its
 * device work, and then calls onResult. onResult first tells the invoker that the command finished
 * and only then, if the session is still live, dispatches to onSuccess or onError, which
 * subclasses override to notify their own callback receiver.
 */
package ru.fenvavo.aisino_a90lib.commands;

import ru.fenvavo.aisino_a90lib.AisinoController;
import ru.fenvavo.aisino_a90lib.commands.data.CommandData;
import ru.fenvavo.aisino_a90lib.commands.handlers.CommandHandler;
import ru.fenvavo.aisino_a90lib.commands.manage.InvokerCallback;
import ru.fenvavo.aisino_a90lib.commands.manage.Session;
import ru.fenvavo.aisino_a90lib.helper.api.ApiProvider;
import ru.fenvavo.aisino_common.command.results.CommandResult;
import ru.fenvavo.aisino_common.command.results.CommandResultData;
import ru.fenvavo.aisino_common.errors.CommandError;
import ru.fenvavo.aisino_common.handlers.ErrorCallback;

public abstract class BaseCommand
        <ErrCallback extends ErrorCallback, Error extends CommandError, ResultData extends CommandResultData, Data extends CommandData>
        implements Command, CommandHandler<Error, ResultData> {

    protected InvokerCallback invokerCallback;

    protected boolean expired;

    protected Session session;

    protected ErrCallback callbackReceiver;

    protected Data data;

    protected ApiProvider apiProvider;

    public BaseCommand(ErrCallback callbackReceiver, Data data, ApiProvider apiProvider) {
        this.callbackReceiver = callbackReceiver;
        this.data = data;
        this.apiProvider = apiProvider;
    }

    public void expire() {
        expired = true;
    }

    /**
     * A command counts as expired when it was bound to a session other than the one given, or when
     * expire() has set the flag.
     */
    public boolean isExpire(Session session) {
        return !session.equals(this.session) || expired;
    }


    @Override
    public void execute(InvokerCallback invokerCallback) {
        this.invokerCallback = invokerCallback;
    }


    public void setSession(Session session) {
        this.session = session;
    }

    @Override
    public String getTag() {
        // This yields the runtime class text, for example "class
        // ru.fenvavo.aisino_a90lib.commands.CheckKcvCommand", so each subclass gets its own tag.
        return this.getClass().toString();
    }


    @Override
    public void onResult(final CommandResult<Error, ResultData> result) {
        if (null != invokerCallback) {
            invokerCallback.onCommandExecuted(this);
        }

        // This reads the session stored by setSession, so setSession must run before any result
        // arrives; the command's own expired flag is not consulted here.
        if (!session.isExpired()) {
            if (result.getError() != null) {
                onError(result.getError());
            } else {
                onSuccess(result.getResultData());
            }
        } else {
            AisinoController.log("v", "AisinoLibrary: " + getTag(), "CommandExpired: " + result.toString());
        }

    }


    protected void onSuccess(ResultData resultData) {
        AisinoController.log("v", "AisinoLibrary: " + getTag(), "Success: " + resultData.toString());
    }


    protected void onError(Error error) {
        AisinoController.log("v", "AisinoLibrary: " + getTag(), error.toString());
        callbackReceiver.onError(error);
    }

    @Override
    public String toString() {
        return null == data ? "null" : data.toString();
    }

    protected void unsupportedOperation(CommandResult<Error, ResultData> result) {
        onResult(result);
    }


}
