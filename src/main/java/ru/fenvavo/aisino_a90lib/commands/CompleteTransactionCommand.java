/*
 * Completes a card transaction after the host has answered. It shows a progress message, passes
 * the host response, authorisation code, issuer authentication data and script to the contact or
 * contactless kernel, and turns the kernel's status into a result. Statuses 0 and ERR_EMV_DENIAL
 * become results that carry a CompleteAction; any other status becomes a COMPLETE_TRANSACTION
 * error. processDataHolder supplies the pinpad flag for every display call and the contactless
 * state for the kernel.
 */
package ru.fenvavo.aisino_a90lib.commands;

import com.melmerio.trans.api.PiccApi;
import com.melmerio.utils.ByteUtils;
import com.melmerio.utils.CommonConvert;

import ru.fenvavo.aisino_a90lib.AisinoController;
import ru.fenvavo.aisino_a90lib.DictionaryHolder;
import ru.fenvavo.aisino_a90lib.commands.data.CompleteTransactionCommandData;
import ru.fenvavo.aisino_a90lib.commands.manage.InvokerCallback;
import ru.fenvavo.aisino_a90lib.data.ProcessDataHolder;
import ru.fenvavo.aisino_a90lib.enums.EmvCodes;
import ru.fenvavo.aisino_a90lib.helper.api.ApiProvider;
import ru.fenvavo.aisino_a90lib.helper.contact.ContactHelper;
import ru.fenvavo.aisino_a90lib.helper.contactless.ContactlessHelper;
import ru.fenvavo.aisino_a90lib.transaction.ReaderDisplayHelper;
import ru.fenvavo.aisino_common.command.results.CommandResult;
import ru.fenvavo.aisino_common.command.results.CompleteTransactionCommandResultData;
import ru.fenvavo.aisino_common.dictionary.MessageAisino;
import ru.fenvavo.aisino_common.enums.CompleteAction;
import ru.fenvavo.aisino_common.enums.CompleteType;
import ru.fenvavo.aisino_common.enums.HostResponse;
import ru.fenvavo.aisino_common.errors.CommandError;
import ru.fenvavo.aisino_common.errors.ErrorType;
import ru.fenvavo.aisino_common.handlers.CompleteTransactionCallbackHandler;

public class CompleteTransactionCommand extends BaseCommand<CompleteTransactionCallbackHandler, CommandError,
        CompleteTransactionCommandResultData, CompleteTransactionCommandData> {

    private ContactHelper contactHelper = new ContactHelper();
    private ReaderDisplayHelper readerDisplayHelper = new ReaderDisplayHelper();
    private PiccApi piccApi = new PiccApi();
    private ContactlessHelper contactlessHelper = new ContactlessHelper();

    private ProcessDataHolder processDataHolder;

    public CompleteTransactionCommand(CompleteTransactionCallbackHandler callback, ProcessDataHolder processDataHolder, CompleteTransactionCommandData data, ApiProvider apiProvider) {
        super(callback, data, apiProvider);
        this.processDataHolder = processDataHolder;
    }

    @Override
    public void execute(InvokerCallback invokerCallback) {
        super.execute(invokerCallback);

        readerDisplayHelper.clearScreen(processDataHolder.isPinpad());
        readerDisplayHelper.showMessage(0, DictionaryHolder.getString(MessageAisino.AisinoA90CompletingTransaction), processDataHolder.isPinpad());

        int ret = 0;
        int hostRspCode = data.getHostResponseCode().getCode();
        // These fixed buffers are filled by strcpy from the response code and authorisation code
        // strings. The length passed for the authorisation code comes from strlen, so it counts up
        // to the first zero byte rather than the buffer size of 128.
        byte ucRspCode[] = new byte[2];
        byte outAuthCode[] = new byte[128];
        ByteUtils.strcpy(ucRspCode, data.getRspCode());
        ByteUtils.strcpy(outAuthCode, data.getAuthCode());
        String script = data.getScript();
        // The script and the issuer authentication data arrive as text and are converted with
        // ascStringToBCD; the kernels receive the lengths of the converted arrays.
        byte authData[] = CommonConvert.ascStringToBCD(script);
        int nTcLen = authData.length;
        int lenAutCode = ByteUtils.strlen(outAuthCode);

        byte [] iAuthData = CommonConvert.ascStringToBCD(data.getiAuthData());
        int nIAuhLen = iAuthData.length;

        // Interaction types not listed here leave ret at 0, so the command then reports a success.
        switch (data.getCardInteractionType()) {
            case EMV:
                ret = contactHelper.sendIssuerResults((byte) hostRspCode, ucRspCode, outAuthCode, lenAutCode, iAuthData, nIAuhLen, authData, nTcLen);
                break;
            case CONTACTLESS_TRACK:
            case CONTACTLESS_EMV:
                int[] scriptNeedToLoad = new int[1];
                // The contactless call receives only the lengths of the issuer data and the
                // script, plus the transaction state from processDataHolder. The kernel fills
                // scriptNeedToLoad as an output, and it is only logged, in binary.
                ret = contactlessHelper.sendIssuerResults(processDataHolder.getContactlessData(), hostRspCode, nIAuhLen, nTcLen, scriptNeedToLoad);

                AisinoController.log("v", "AisinoLibrary: ", "Need to load scripts: " + Integer.toBinaryString(scriptNeedToLoad[0]));
                break;
        }

        CompleteAction completeAction = getAction(data.getHostResponseCode(), ret);

        // ERR_EMV_DENIAL is treated as a result, not an error. For example, a host ONLINE_APPROVE
        // followed by a card denial gives CompleteType.getByCode of that code with action
        // REVERSAL.
        if (ret == 0 || ret == EmvCodes.ERR_EMV_DENIAL.getCode()) {
            onResult(new CommandResult<>(new CompleteTransactionCommandResultData(CompleteType.getByCode(ret), completeAction), null));
        } else {
            onResult(new CommandResult<>(null, new CommandError(
                    String.valueOf(ret),
                    EmvCodes.getByCode(ret).getDescription(),
                    ErrorType.COMPLETE_TRANSACTION.getCode())));
        }
    }

    private CompleteAction getAction(HostResponse hostResponse, int contactCode) {
        // A non-zero kernel status combined with an approve or refer host response asks for
        // REVERSAL; status 0, or any other host response, needs no action.
        if (contactCode == 0){
            return CompleteAction.NO_REQUIRES;
        }

        switch (hostResponse) {
            case ONLINE_APPROVE:
            case ONLINE_REFER:
                return CompleteAction.REVERSAL;
            default:
                return CompleteAction.NO_REQUIRES;
        }
    }

    @Override
    protected void onSuccess(CompleteTransactionCommandResultData resultData) {
        super.onSuccess(resultData);

        readerDisplayHelper.clearFull(processDataHolder.isPinpad());
        readerDisplayHelper.showMessage(0, getResultMessage(resultData.getCompleteType()), processDataHolder.isPinpad());
        readerDisplayHelper.showMessage(1, "", processDataHolder.isPinpad());

        callbackReceiver.onTransactionCompleted(resultData);

    }

    @Override
    protected void onError(CommandError error) {
        readerDisplayHelper.clearFull(processDataHolder.isPinpad());
        // The error is shown on the reader before super.onError logs it and notifies the callback
        // receiver.
        readerDisplayHelper.showError(error.getDescription(), ReaderDisplayHelper.ALIGN_CENTER, processDataHolder.isPinpad());

        super.onError(error);
    }

    private String getResultMessage(CompleteType completeType) {
        MessageAisino messageAisino = null;

        // Only APPROVED maps to the completed message; every other type, including the denial
        // case, shows the declined message.
        switch (completeType) {
            case APPROVED:
                messageAisino = MessageAisino.AisinoPinpadCompleted;
                break;
            default:
                messageAisino = MessageAisino.AisinoPinpadDeclined;
                break;
        }

        return DictionaryHolder.getString(messageAisino);
    }
}
