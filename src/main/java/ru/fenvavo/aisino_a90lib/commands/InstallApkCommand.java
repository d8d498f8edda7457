/*
 * Installs an APK package silently through the SystemApi and reports the outcome through the
 * command's result flow. execute first runs the base setup. It then calls silentInstallApk_Api
 * with the file path and package name from the command data. The install listener turns the
 * returned code into a CommandResult, which it passes to onResult. onSuccess is overridden here to
 * add the onApkInstalled notification after the base handling.
 */
package ru.fenvavo.aisino_a90lib.commands;

import com.melmerio.trans.api.SystemApi;

import ru.fenvavo.aisino_a90lib.commands.data.InstallApkCommandData;
import ru.fenvavo.aisino_a90lib.commands.manage.InvokerCallback;
import ru.fenvavo.aisino_a90lib.enums.EmvCodes;
import ru.fenvavo.aisino_a90lib.helper.api.ApiProvider;
import ru.fenvavo.aisino_common.command.results.CommandResult;
import ru.fenvavo.aisino_common.command.results.CommandResultData;
import ru.fenvavo.aisino_common.errors.CommandError;
import ru.fenvavo.aisino_common.handlers.InstallApkCallbackHandler;

public class InstallApkCommand extends BaseCommand<
        InstallApkCallbackHandler,
        CommandError,
        CommandResultData,
        InstallApkCommandData> {

    private SystemApi systemApi;

    public InstallApkCommand(InstallApkCallbackHandler callbackReceiver, InstallApkCommandData data, ApiProvider apiProvider) {
        super(callbackReceiver, data, apiProvider);
        systemApi = new SystemApi();
    }

    @Override
    public void execute(InvokerCallback invokerCallback) {
        super.execute(invokerCallback);
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                SystemApi.silentInstallApk_Api(data.getFilePath(), data.getPackageName(), new SystemApi.IAppInstallResult() {
                    @Override
                    public void onInstallFinished(String packageName, int code, String message) {
                        // Here only code 1 counts as success, unlike the zero-means-success checks
                        // in the other commands. Any other code, e.g. 3, becomes an error with
                        // code string "3", that code's EmvCodes entry as text, and the installer's
                        // message.
                        if (code == 1) {
                            onResult(new CommandResult<>(new CommandResultData(), null));
                        } else {
                            onResult(new CommandResult<>(null, new CommandError("" + code, EmvCodes.getByCode(code).toString(), message)));
                        }

                    }
                });
            }
        });
        // Because run() is called rather than start(), the Runnable executes on the calling
        // thread, so execute returns only after silentInstallApk_Api returns.
        thread.run();
    }

    @Override
    protected void onSuccess(CommandResultData resultData) {
        // Base success handling runs before the handler is told the APK is installed.
        super.onSuccess(resultData);
        callbackReceiver.onApkInstalled();
    }
}
