/*
 * Reads the terminal serial number from the PIN pad through PedApi and reports it to a
 * GetSerialNumberCallbackHandler. When the native call fails or cannot be linked, it uses
 * Build.SERIAL instead. When that is also null or empty, it reports a GET_SERIAL_NUMBER error.
 */
package ru.fenvavo.aisino_a90lib.commands;

import android.os.Build;

import com.melmerio.trans.api.PedApi;

import ru.fenvavo.aisino_a90lib.commands.data.CommandData;
import ru.fenvavo.aisino_a90lib.commands.manage.InvokerCallback;
import ru.fenvavo.aisino_a90lib.helper.api.ApiProvider;
import ru.fenvavo.aisino_common.command.results.CommandResult;
import ru.fenvavo.aisino_common.command.results.GetSerialNumberCommandResultData;
import ru.fenvavo.aisino_common.errors.CommandError;
import ru.fenvavo.aisino_common.errors.ErrorType;
import ru.fenvavo.aisino_common.handlers.GetSerialNumberCallbackHandler;

public class GetSerialNumberCommand
        extends BaseCommand<GetSerialNumberCallbackHandler, CommandError, GetSerialNumberCommandResultData, CommandData> {

    private PedApi pedApi = new PedApi();

    public GetSerialNumberCommand(GetSerialNumberCallbackHandler callbackHandler,
                                  CommandData commandData,
                                  ApiProvider apiProvider) {
        super(callbackHandler, commandData, apiProvider);
    }

    @Override
    public void execute(InvokerCallback invokerCallback) {
        super.execute(invokerCallback);

        // The buffer receives a two-character length prefix followed by the serial text, 20 bytes
        // in all.
        byte[] sn = new byte[20];

        // Preset to a nonzero value. If the native library is missing, the caught
        // UnsatisfiedLinkError leaves it at -1 and the Build.SERIAL path is taken.
        int result = -1;

        try {
            result = pedApi.PEDReadPinPadSn_Api(sn);
        } catch (UnsatisfiedLinkError e) {
            //NOP
        }

        if (result != 0) {
            // Fall back to the Android build serial when the pinpad serial is unavailable
            String buildSerial = Build.SERIAL;

            // A null serial turns into the text "null" in the error code, because of the
            // concatenation with an empty string.
            if (buildSerial != null && buildSerial.length() != 0) {
                GetSerialNumberCommandResultData data = new GetSerialNumberCommandResultData(buildSerial);
                onResult(new CommandResult<>(data, null));
            } else {
                onResult(new CommandResult<>(null,
                        new CommandError(buildSerial + "",
                                "Error_GET_SERIAL_NUMBER",
                                ErrorType.GET_SERIAL_NUMBER.getCode())));
            }
            return;
        }

        // The first two bytes hold the serial number length as ASCII digits
        int len = Integer.parseInt(getStringByByteHex(new byte[]{sn[0], sn[1]}));

        // Skips the two prefix characters and keeps len of them. For example, a prefix of "08"
        // gives substring(2, 10). The prefix must be digits and len + 2 must fit the 20-character
        // string, otherwise parseInt or substring throws.
        GetSerialNumberCommandResultData data = new GetSerialNumberCommandResultData(getStringByByteHex(sn).substring(2, len + 2));
        onResult(new CommandResult<>(data, null));
    }

    /**
     * Decodes the bytes as text in the platform default charset, with no hex conversion.
     */
    private String getStringByByteHex(byte[] message) {
        return new String(message);
    }

    @Override
    protected void onSuccess(GetSerialNumberCommandResultData data) {
        super.onSuccess(data);
        callbackReceiver.onGetSerialNumberSuccess(data);
    }
}
