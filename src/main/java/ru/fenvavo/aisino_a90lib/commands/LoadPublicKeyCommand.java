/*
 * Loads an EMV certification authority public key through ContactlessHelper and reports its status
 * as a command result. Zero means success, and the success result logs the key's application id. A
 * private helper builds a fixed CAPK record by hand and adds it directly through
 * Common.AddCapk_Api; execute does not call it. onSuccess adds the public-key-loaded notification
 * after the base handling.
 */
package ru.fenvavo.aisino_a90lib.commands;

import com.melmerio.l2.Common;
import com.melmerio.l2.EMV_CAPK;
import com.melmerio.utils.ByteUtils;
import com.melmerio.utils.CommonConvert;

import ru.fenvavo.aisino_a90lib.commands.data.LoadPublicKeyCommandData;
import ru.fenvavo.aisino_a90lib.commands.manage.InvokerCallback;
import ru.fenvavo.aisino_a90lib.enums.EmvCodes;
import ru.fenvavo.aisino_a90lib.helper.api.ApiProvider;
import ru.fenvavo.aisino_a90lib.helper.contactless.ContactlessHelper;
import ru.fenvavo.aisino_common.command.results.CommandResult;
import ru.fenvavo.aisino_common.command.results.CommandResultData;
import ru.fenvavo.aisino_common.errors.CommandError;
import ru.fenvavo.aisino_common.errors.ErrorType;
import ru.fenvavo.aisino_common.handlers.LoadPublicKeyCallbackHandler;

public class LoadPublicKeyCommand extends BaseCommand<
        LoadPublicKeyCallbackHandler,
        CommandError,
        CommandResultData,
        LoadPublicKeyCommandData> {

    public LoadPublicKeyCommand(LoadPublicKeyCallbackHandler callbackReceiver, LoadPublicKeyCommandData data, ApiProvider apiProvider) {
        super(callbackReceiver, data, apiProvider);
    }

    @Override
    public void execute(InvokerCallback invokerCallback) {
        super.execute(invokerCallback);
        // The key goes only through the contactless helper. A non-zero status, e.g. 4, becomes an
        // error with code string "4", its EmvCodes description and the LOAD_PUBLIC_KEY type code.
        int result = new ContactlessHelper().addPublicKey(data.getPublicKey());
        if (result != 0) {
            onResult(new CommandResult<>(null, new CommandError("" + result, EmvCodes.getByCode(result).getDescription(), ErrorType.LOAD_PUBLIC_KEY.getCode())));
        } else {
            onResult(new CommandResult<>(new CommandResultData().setInfoLogString(data.getPublicKey().getApplicationId()), null));
        }
    }

    @SuppressWarnings("unused")
    private int testCapk() {
        EMV_CAPK capk = new EMV_CAPK();
        capk.ArithInd = 0x01;
        capk.HashInd = 0x01;
        ByteUtils.memcpy(capk.RID, CommonConvert.ascStringToBCD("A000000003"), 5);
        capk.KeyID = (byte) 0x51;
        // The modulus copy uses 0x90 (144) bytes, the same value stored in ModulLen below, so the
        // two must change together.
        ByteUtils.memcpy(capk.Modul, CommonConvert.ascStringToBCD("DB5FA29D1FDA8C1634B04DCCFF148ABEE63C772035C79851D3512107586E02A917F7C7E885E7C4A7D529710A145334CE67DC412CB1597B77AA2543B98D19CF2CB80C522BDBEA0F1B113FA2C86216C8C610A2D58F29CF3355CEB1BD3EF410D1EDD1F7AE0F16897979DE28C6EF293E0A19282BD1D793F1331523FC71A228800468C01A3653D14C6B4851A5C029478E757F"), 0x90);
        capk.ModulLen = (byte) 0x90;
        // Three exponent bytes are copied while ExponentLen records a length of 1.
        ByteUtils.memcpy(capk.Exponent, CommonConvert.ascStringToBCD("030000"), 3);
        capk.ExponentLen = (byte) 0x01;
        ByteUtils.memcpy(capk.ExpDate, CommonConvert.ascStringToBCD("211231"), 3);
        ByteUtils.memcpy(capk.CheckSum, CommonConvert.ascStringToBCD("969299D792D3CC08AD28F2D544CEE3309DADF1B9"));

        capk.KeyID = 0x51;
        return Common.AddCapk_Api(capk);
    }

    @Override
    protected void onSuccess(CommandResultData resultData) {
        // Base success handling runs before the handler hears onPublicKeyLoaded.
        super.onSuccess(resultData);
        callbackReceiver.onPublicKeyLoaded();
    }
}
