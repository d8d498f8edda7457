/*
 * Queries the reader's firmware versions through SystemApi.GetVersion_Api and reports them to a
 * GetVersionCallbackHandler. The 201-byte buffer is handed to TlvParser. Then getNextVersion runs
 * once for each ReaderVersion constant and produces a readable flag and version for it. The
 * results, with the count byte from the device, go out in one result. A nonzero return code
 * becomes a GET_VERSION error named from EmvCodes.
 */
package ru.fenvavo.aisino_a90lib.commands;

import android.os.Bundle;

import com.melmerio.trans.api.SystemApi;
import com.melmerio.utils.CommonConvert;

import java.util.HashMap;

import ru.fenvavo.aisino_a90lib.AisinoController;
import ru.fenvavo.aisino_a90lib.commands.data.CommandData;
import ru.fenvavo.aisino_a90lib.commands.manage.InvokerCallback;
import ru.fenvavo.aisino_a90lib.enums.EmvCodes;
import ru.fenvavo.aisino_a90lib.enums.Versions;
import ru.fenvavo.aisino_a90lib.helper.api.ApiProvider;
import ru.fenvavo.aisino_a90lib.utils.TlvParser;
import ru.fenvavo.aisino_common.command.results.CommandResult;
import ru.fenvavo.aisino_common.command.results.GetVersionCommandResultData;
import ru.fenvavo.aisino_common.data.ReaderVersion;
import ru.fenvavo.aisino_common.data.ReaderVersionData;
import ru.fenvavo.aisino_common.errors.CommandError;
import ru.fenvavo.aisino_common.errors.ErrorType;
import ru.fenvavo.aisino_common.handlers.GetVersionCallbackHandler;

public class GetVersionCommand
        extends BaseCommand<GetVersionCallbackHandler, CommandError, GetVersionCommandResultData, CommandData> {

    private SystemApi systemApi = new SystemApi();
    private TlvParser tlvParser = new TlvParser();

    public GetVersionCommand(GetVersionCallbackHandler callbackHandler,
                             CommandData commandData,
                             ApiProvider apiProvider) {
        super(callbackHandler, commandData, apiProvider);
    }

    @Override
    public void execute(InvokerCallback invokerCallback) {
        super.execute(invokerCallback);

        byte versionData[] = new byte[201];
        byte count[] = new byte[1];

        // count receives a single byte from the device, which is logged and passed on as the
        // version count.
        int result = systemApi.GetVersion_Api(versionData, count);
        // The parser is initialised before the return code is checked. On failure the command
        // returns before any entries are parsed.
        tlvParser.init(versionData);
        if (result != 0) {
            onResult(new CommandResult<>(null,
                    new CommandError(result + "",
                            EmvCodes.getByCode(result).toString(),
                            ErrorType.GET_VERSION.getCode())));
            return;
        }

        AisinoController.log("v", "AisinoLibrary: ", count[0] + "");


        HashMap<ReaderVersion, ReaderVersionData> readerVersions = new HashMap<>();

        // parse takes no offset. Which entry each constant receives therefore depends on the state
        // tlvParser keeps after init, and on the order that values() returns.
        for (ReaderVersion readerVersion : ReaderVersion.values()) {
            readerVersions.put(readerVersion, getNextVersion(readerVersion));
        }

        GetVersionCommandResultData data = new GetVersionCommandResultData(count[0], readerVersions);

        onResult(new CommandResult<>(data, null));
    }

    private ReaderVersionData getNextVersion(ReaderVersion version) {
        // The flag buffer is sized by each constant's flag length, while every version value gets
        // a 20-byte buffer.
        byte[] flag = new byte[version.getFlagLength()];
        byte[] value = new byte[20];

        tlvParser.parse(version.getFlagLength(), 1, flag, value);
        // Both the flag and the version bytes are read as BCD and turned into ASCII strings for
        // the result and the log.
        String readableFlag = CommonConvert.bcdToASCString(flag);
        String readableVersion = CommonConvert.bcdToASCString(value);

        AisinoController.log("v", "AisinoLibrary: ", version.name() + "Flag: " + readableFlag);
        AisinoController.log("v", "AisinoLibrary: ", version.name() + "Version: " + readableVersion);

        return new ReaderVersionData(readableFlag, readableVersion);
    }

    private void logVersions(Bundle versionsData) {
        for (Versions value : Versions.values()) {
            AisinoController.log("v", "AisinoLibrary: ", value.name() + ": " + versionsData.get(value.getCode()));
        }
    }

    @Override
    protected void onSuccess(GetVersionCommandResultData data) {
        super.onSuccess(data);
        callbackReceiver.onGetVersionSuccess(data);
    }
}
