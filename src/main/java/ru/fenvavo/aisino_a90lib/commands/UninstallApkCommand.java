/*
 * Silently uninstalls the package named in the command data through SystemApi, then reports
 * success with empty result data. The uninstall call's return is not read, so the reported result
 * does not depend on it.
 */
package ru.fenvavo.aisino_a90lib.commands;

import com.melmerio.trans.api.SystemApi;

import ru.fenvavo.aisino_a90lib.commands.data.UninstallApkCommandData;
import ru.fenvavo.aisino_a90lib.commands.manage.InvokerCallback;
import ru.fenvavo.aisino_a90lib.helper.api.ApiProvider;
import ru.fenvavo.aisino_common.command.results.CommandResult;
import ru.fenvavo.aisino_common.command.results.CommandResultData;
import ru.fenvavo.aisino_common.errors.CommandError;
import ru.fenvavo.aisino_common.handlers.UninstallApkCallbackHandler;

public class UninstallApkCommand extends BaseCommand<UninstallApkCallbackHandler, CommandError, CommandResultData, UninstallApkCommandData> {
    private SystemApi systemApi = new SystemApi();

    public UninstallApkCommand(UninstallApkCallbackHandler callbackReceiver, UninstallApkCommandData data, ApiProvider apiProvider) {
        super(callbackReceiver, data, apiProvider);
    }

    @Override
    public void execute(InvokerCallback invokerCallback) {
        super.execute(invokerCallback);
        systemApi.silentUnInstallApk_Api(data.getPackageName());
        onResult(new CommandResult<>(new CommandResultData(), null));
    }

    @Override
    protected void onSuccess(CommandResultData result) {
        // Base success handling runs before the handler is told the package was uninstalled.
        super.onSuccess(result);
        callbackReceiver.onApkUninstalled();
    }
}
