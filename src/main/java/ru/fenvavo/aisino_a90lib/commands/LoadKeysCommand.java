/*
 * Writes up to three working keys into the PIN entry device under one master key index, in a fixed
 * order: PIN, then MAC, then data. Each write goes through writeKey, which reports its own error.
 * execute stops at the first non-zero status and reports success only when all three writes return
 * zero. A key given as null is skipped and counts as written.
 */
package ru.fenvavo.aisino_a90lib.commands;

import com.melmerio.trans.api.PedApi;
import com.melmerio.utils.CommonConvert;

import ru.fenvavo.aisino_a90lib.AisinoController;
import ru.fenvavo.aisino_a90lib.commands.data.LoadKeysCommandData;
import ru.fenvavo.aisino_a90lib.commands.manage.InvokerCallback;
import ru.fenvavo.aisino_a90lib.enums.EmvCodes;
import ru.fenvavo.aisino_a90lib.helper.api.ApiProvider;
import ru.fenvavo.aisino_common.command.results.CommandResult;
import ru.fenvavo.aisino_common.command.results.CommandResultData;
import ru.fenvavo.aisino_common.errors.CommandError;
import ru.fenvavo.aisino_common.errors.ErrorType;
import ru.fenvavo.aisino_common.handlers.LoadKeysCallbackHandler;

public class LoadKeysCommand extends BaseCommand<
        LoadKeysCallbackHandler,
        CommandError,
        CommandResultData,
        LoadKeysCommandData> {

    private PedApi pedApi;

    public LoadKeysCommand(LoadKeysCallbackHandler callbackReceiver, LoadKeysCommandData data, ApiProvider apiProvider) {
        super(callbackReceiver, data, apiProvider);
        pedApi = new PedApi();
    }

    @Override
    public void execute(InvokerCallback invokerCallback) {
        super.execute(invokerCallback);
        // Each later write runs only while result stays 0. For example, if the MAC key write
        // returns 5, writeKey has already sent the error, the data key is not written, and no
        // success result follows.
        int result = writeKey(data.getMasterKeyIndex(), data.getPinKeyIndex(), data.getPinKey(), data.getDesMode(), "pinKey");
        if (result == 0) {
            result = writeKey(data.getMasterKeyIndex(), data.getMacKeyIndex(), data.getMacKey(), data.getDesMode(), "macKey");
        }
        if (result == 0) {
            result = writeKey(data.getMasterKeyIndex(), data.getDataKeyIndex(), data.getDataKey(), data.getDesMode(), "dataKey");
        }
        if (result == 0) {
            onResult(new CommandResult<>(new CommandResultData(), null));
        }
    }

    /**
     * Returns the device status, or 0 when key is null. The hex key string is converted to BCD
     * bytes before the write, and keyVariableString only labels the log line.
     */
    private int writeKey(int masterKeyIndex, int keyIndex, String key, int desMode, String keyVariableString) {
        int result = 0;
        if (key != null) {
            result = pedApi.PEDWriteWKey_Api(masterKeyIndex, keyIndex, desMode, CommonConvert.ascStringToBCD(key));
        }

        // The error is reported here, inside writeKey, so execute must not report it again; on a
        // status of 0 a verbose log line names the key that was written.
        if (result != 0) {
            onResult(new CommandResult<>(null, new CommandError("" + result, EmvCodes.getByCode(result).toString(), ErrorType.LOAD_KEYS.getCode())));
        } else {
            AisinoController.log("v", "AisinoLibrary: ", "Key loaded: " + keyVariableString);
        }
        return result;
    }

    @Override
    protected void onSuccess(CommandResultData resultData) {
        super.onSuccess(resultData);
        callbackReceiver.onKeysLoaded();
    }

}
