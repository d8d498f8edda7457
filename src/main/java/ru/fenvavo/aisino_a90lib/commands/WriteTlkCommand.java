/*
 * Writes a key at the data's index into either the external pinpad or the built-in PED. Both paths
 * pass constant 3 and the key converted by CommonConvert.ascStringToBCD, and execute turns the
 * integer return into a result directly.
 */
package ru.fenvavo.aisino_a90lib.commands;

import com.melmerio.trans.api.PedApi;
import com.melmerio.trans.api.PinpadApi;
import com.melmerio.utils.CommonConvert;

import ru.fenvavo.aisino_a90lib.commands.data.WriteTlkCommandData;
import ru.fenvavo.aisino_a90lib.commands.manage.InvokerCallback;
import ru.fenvavo.aisino_a90lib.enums.EmvCodes;
import ru.fenvavo.aisino_a90lib.helper.api.ApiProvider;
import ru.fenvavo.aisino_common.command.results.CommandResult;
import ru.fenvavo.aisino_common.command.results.CommandResultData;
import ru.fenvavo.aisino_common.errors.CommandError;
import ru.fenvavo.aisino_common.errors.ErrorType;
import ru.fenvavo.aisino_common.handlers.LoadKeysCallbackHandler;

public class WriteTlkCommand extends BaseCommand<LoadKeysCallbackHandler, CommandError, CommandResultData, WriteTlkCommandData> {
    private PedApi pedApi = new PedApi();
    private PinpadApi pinpadApi = new PinpadApi();

    public WriteTlkCommand(LoadKeysCallbackHandler callbackReceiver, WriteTlkCommandData data, ApiProvider apiProvider) {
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

        // Zero is the only success. Any other return becomes an error tagged LOAD_KEYS with the
        // EmvCodes name as its message, including ERR_NO_PINPAAD's code from a missing pinpad.
        if (result == 0) {
            onResult(new CommandResult<>(new CommandResultData(), null));
        } else {
            onResult(new CommandResult<>(null, new CommandError(String.valueOf(result), EmvCodes.getByCode(result).toString(), ErrorType.LOAD_KEYS.getCode())));
        }
    }

    private int pinpadStrategy() {
        // Tries to reconnect when needed before writing; a pinpad still not connected means no
        // write is attempted.
        if (this.apiProvider.getPinpadDriverClient().checkConnectionWithTryingToRecconectIfNeed()) {
            return pinpadApi.PPWriteMKey_Api(this.data.getIndex(), 3, CommonConvert.ascStringToBCD(this.data.getKey()));
        } else {
            return EmvCodes.ERR_NO_PINPAAD.getCode();
        }
    }

    private int pedStrategy() {
        return pedApi.PEDWriteMKey_Api(this.data.getIndex(), 3, CommonConvert.ascStringToBCD(this.data.getKey()));
    }

    @Override
    protected void onSuccess(CommandResultData result) {
        // Base success handling runs first, then onKeysLoaded.
        super.onSuccess(result);
        callbackReceiver.onKeysLoaded();
    }
}
