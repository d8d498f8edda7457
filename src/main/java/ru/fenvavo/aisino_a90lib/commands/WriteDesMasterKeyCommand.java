/*
 * Writes a DES master key into either the external pinpad or the terminal's built-in PED, chosen
 * by the data's pinpad flag, and maps the integer return to a success or error result. Both paths
 * pass the same constant 4, the master key index, the key converted by
 * CommonConvert.ascStringToBCD, a count of 1, the DES mode and a shared error buffer. A return of
 * zero is the only success.
 */
package ru.fenvavo.aisino_a90lib.commands;

import com.melmerio.trans.api.PedApi;
import com.melmerio.trans.api.PinpadApi;
import com.melmerio.utils.CommonConvert;

import ru.fenvavo.aisino_a90lib.commands.data.LoadDesMasterKeyCommandData;
import ru.fenvavo.aisino_a90lib.commands.manage.InvokerCallback;
import ru.fenvavo.aisino_a90lib.enums.EmvCodes;
import ru.fenvavo.aisino_a90lib.helper.api.ApiProvider;
import ru.fenvavo.aisino_common.command.results.CommandResult;
import ru.fenvavo.aisino_common.command.results.CommandResultData;
import ru.fenvavo.aisino_common.errors.CommandError;
import ru.fenvavo.aisino_common.errors.ErrorType;
import ru.fenvavo.aisino_common.handlers.LoadKeysCallbackHandler;

public class WriteDesMasterKeyCommand extends BaseCommand<LoadKeysCallbackHandler, CommandError, CommandResultData, LoadDesMasterKeyCommandData> {
    private PedApi pedApi = new PedApi();
    private PinpadApi pinpadApi = new PinpadApi();

    public WriteDesMasterKeyCommand(LoadKeysCallbackHandler callbackReceiver, LoadDesMasterKeyCommandData data, ApiProvider apiProvider) {
        super(callbackReceiver, data, apiProvider);
    }

    @Override
    public void execute(InvokerCallback invokerCallback) {
        super.execute(invokerCallback);

        int result;
        // Two-byte buffer passed to whichever write call runs, together with a count of 1; its
        // contents after the call are not read here.
        byte[] errInf = new byte[] {(byte)0xff, 0x00};

        if (this.data.isPinpad()) {
            result = pinpadStrategy(errInf, 1);
        } else {
            result = pedStrategy(errInf, 1);
        }

        if (result != 0) {
            error(result);
        } else {
            success();
        }
    }

    private int pinpadStrategy(byte[] errInf, int count) {
        // A pinpad that stays unreachable after a reconnect attempt produces ERR_NO_PINPAAD's
        // code, which execute treats like any other nonzero write result.
        if (this.apiProvider.getPinpadDriverClient().checkConnectionWithTryingToRecconectIfNeed()) {
            return pinpadApi.PPWriteKey_Api(4, this.data.getMasterKeyIndex(), CommonConvert.ascStringToBCD(this.data.getMasterKey()), count, this.data.getDesMode(), errInf);
        } else {
            return EmvCodes.ERR_NO_PINPAAD.getCode();
        }
    }

    private int pedStrategy(byte[] errInf, int count) {
        return pedApi.PEDWriteKey_Api(4, this.data.getMasterKeyIndex(), CommonConvert.ascStringToBCD(this.data.getMasterKey()), count, this.data.getDesMode(), errInf);
    }

    private void success() {
        super.onResult(new CommandResult<>(new CommandResultData(), null));
    }

    private void error(int result) {
        // The numeric return becomes the error code string and its EmvCodes name becomes the
        // message, tagged LOAD_DES_MASTER_KEY; for example, a return of 5 gives code "5".
        CommandError commandError = new CommandError(String.valueOf(result), EmvCodes.getByCode(result).toString(), ErrorType.LOAD_DES_MASTER_KEY.getCode());
        super.onResult(new CommandResult<>(null, commandError));

    }

    @Override
    protected void onSuccess(CommandResultData result) {
        super.onSuccess(result);
        callbackReceiver.onKeysLoaded();
    }


}
