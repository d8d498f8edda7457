/*
 * Writes a session key under a given master key index into either the external pinpad or the
 * built-in PED, chosen by the data's pinpad flag. The write's integer return drives the outcome:
 * zero reports an empty success result, and anything else becomes a CommandError. A successful
 * load is passed on to the handler as onKeysLoaded after base success handling.
 */
package ru.fenvavo.aisino_a90lib.commands;

import com.melmerio.trans.api.PedApi;
import com.melmerio.trans.api.PinpadApi;
import com.melmerio.utils.CommonConvert;

import ru.fenvavo.aisino_a90lib.commands.data.LoadDesSessionKeyCommandData;
import ru.fenvavo.aisino_a90lib.commands.manage.InvokerCallback;
import ru.fenvavo.aisino_a90lib.enums.EmvCodes;
import ru.fenvavo.aisino_a90lib.helper.api.ApiProvider;
import ru.fenvavo.aisino_common.command.results.CommandResult;
import ru.fenvavo.aisino_common.command.results.CommandResultData;
import ru.fenvavo.aisino_common.errors.CommandError;
import ru.fenvavo.aisino_common.errors.ErrorType;
import ru.fenvavo.aisino_common.handlers.LoadKeysCallbackHandler;

public class WriteDesSessionKeyCommand extends BaseCommand<LoadKeysCallbackHandler, CommandError, CommandResultData, LoadDesSessionKeyCommandData> {
    private PedApi pedApi = new PedApi();
    private PinpadApi pinpadApi = new PinpadApi();

    public WriteDesSessionKeyCommand(LoadKeysCallbackHandler callbackReceiver, LoadDesSessionKeyCommandData data, ApiProvider apiProvider) {
        super(callbackReceiver, data, apiProvider);
    }

    @Override
    public void execute(InvokerCallback invokerCallback) {
        super.execute(invokerCallback);

        int result;
        if (this.data.isPinpad()) {
            result = pinpadStrategy();
        } else {
            result = pedStrategy();
        }

        if (result != 0) {
            error(result);
        } else {
            success();
        }
    }

    private int pinpadStrategy() {
        // A pinpad that stays unreachable after a reconnect attempt yields ERR_NO_PINPAAD's code,
        // so no write happens and execute reports an error.
        if (this.apiProvider.getPinpadDriverClient().checkConnectionWithTryingToRecconectIfNeed()) {
            // The session key string is converted by CommonConvert.ascStringToBCD and written
            // alongside the master and session indexes and the DES mode; the PED path passes the
            // same arguments.
            return pinpadApi.PPWriteWKey_Api(this.data.getMasterKeyIndex(), this.data.getSessionKeyIndex(), this.data.getDesMode(), CommonConvert.ascStringToBCD(this.data.getSessionKey()));
        } else {
            return EmvCodes.ERR_NO_PINPAAD.getCode();
        }
    }

    private int pedStrategy() {
        return pedApi.PEDWriteWKey_Api(this.data.getMasterKeyIndex(), this.data.getSessionKeyIndex(), this.data.getDesMode(), CommonConvert.ascStringToBCD(this.data.getSessionKey()));
    }

    private void success() {
        super.onResult(new CommandResult<>(new CommandResultData(), null));
    }

    private void error(int result) {
        // Same mapping as the master-key command but tagged LOAD_DES_DATA_KEY, so callers can tell
        // which key load failed.
        CommandError commandError = new CommandError(String.valueOf(result), EmvCodes.getByCode(result).toString(), ErrorType.LOAD_DES_DATA_KEY.getCode());
        super.onResult(new CommandResult<>(null, commandError));

    }

    @Override
    protected void onSuccess(CommandResultData result) {
        super.onSuccess(result);
        callbackReceiver.onKeysLoaded();
    }
}
