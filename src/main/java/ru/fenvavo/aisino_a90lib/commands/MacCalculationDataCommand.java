/*
 * Computes a MAC over the command's input string on the device and returns it through the command
 * result. execute builds a DeviceMacCalculator from the provider's device proxy and asks for an
 * ANSI X9.19 MAC over hex-format data. It then turns the calculator's result-or-error pair into a
 * CommandResult. On success, onSuccess forwards the full result data, MAC included, to the
 * handler.
 */
package ru.fenvavo.aisino_a90lib.commands;

import ru.fenvavo.aisino_a90lib.commands.data.CalculationMacCommandData;
import ru.fenvavo.aisino_a90lib.commands.manage.InvokerCallback;
import ru.fenvavo.aisino_a90lib.enums.AnsiType;
import ru.fenvavo.aisino_a90lib.enums.DataFormat;
import ru.fenvavo.aisino_a90lib.helper.DeviceMacCalculator;
import ru.fenvavo.aisino_a90lib.helper.api.ApiProvider;
import ru.fenvavo.aisino_a90lib.helper.encryption.AbstractResultWithError;
import ru.fenvavo.aisino_a90lib.helper.encryption.ErrorWithCodeAndMessage;
import ru.fenvavo.aisino_common.command.results.CommandResult;
import ru.fenvavo.aisino_common.command.results.MacCalculationCommandResultData;
import ru.fenvavo.aisino_common.errors.CommandError;
import ru.fenvavo.aisino_common.errors.ErrorType;
import ru.fenvavo.aisino_common.handlers.MacCalculationDataCallbackHandler;

public class MacCalculationDataCommand extends BaseCommand<
        MacCalculationDataCallbackHandler,
        CommandError,
        MacCalculationCommandResultData,
        CalculationMacCommandData> {

    public MacCalculationDataCommand(MacCalculationDataCallbackHandler callbackReceiver, CalculationMacCommandData data, ApiProvider apiProvider) {
        super(callbackReceiver, data, apiProvider);
    }

    @Override
    public void execute(InvokerCallback invokerCallback) {
        super.execute(invokerCallback);
        // The MAC type and data format are fixed here, so every call uses X9.19 over hex input;
        // the command data cannot choose them.
        AbstractResultWithError<String, ErrorWithCodeAndMessage> result = new DeviceMacCalculator(apiProvider.getDeviceProxy()).calculateMac(data.getStringToMac(), AnsiType.X_9_19, DataFormat.HEX);
        if (result.getError() == null) {
            // A null error means success; the result then holds the MAC.
            onResult(new CommandResult<>(new MacCalculationCommandResultData(result.getResult()), null));
        } else {
            // The calculator's numeric error code is turned into a string, e.g. 12 becomes "12",
            // and its message is kept; the MAC_DATA type code marks where the error came from.
            ErrorWithCodeAndMessage error = result.getError();
            onResult(new CommandResult<>(null, new CommandError("" + error.getCode(), error.getMessage(), ErrorType.MAC_DATA.getCode())));
        }
    }

    @Override
    protected void onSuccess(MacCalculationCommandResultData resultData) {
        // Unlike the other commands, the handler receives the result data itself, since it carries
        // the computed MAC.
        super.onSuccess(resultData);
        callbackReceiver.onMacCalculated(resultData);
    }
}
