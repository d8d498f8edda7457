/*
 * Runs the contact-card EMV completion step for one transaction and reports its outcome through a
 * TransactionProcessCallback. emvTranProc loads the EMV parameters into ContactHelper and installs
 * a PIN callback that writes PIN results into a result builder. It then calls completeTransaction
 * synchronously, with a GenAC mode chosen from the transaction type. After that call returns, the
 * offline flag is settled from whether any PIN event occurred, and one of the success or error
 * callbacks is invoked depending on the returned code.
 */
package ru.fenvavo.aisino_a90lib.transaction;

import com.melmerio.utils.CommonConvert;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

import ru.fenvavo.aisino_a90lib.AisinoController;
import ru.fenvavo.aisino_a90lib.api.SetTagUtils;
import ru.fenvavo.aisino_a90lib.enums.EmvCodes;
import ru.fenvavo.aisino_a90lib.helper.PinEnterCallback;
import ru.fenvavo.aisino_a90lib.helper.contact.ContactHelper;
import ru.fenvavo.aisino_a90lib.helper.contact.data.GenACMode;
import ru.fenvavo.aisino_a90lib.utils.EmvParamUtils;
import ru.fenvavo.aisino_common.data.TransactionType;
import ru.fenvavo.aisino_common.enums.TransactionStatus;
import ru.fenvavo.aisino_common.errors.CommandError;
import ru.fenvavo.aisino_common.handlers.StatusCallback;
import ru.fenvavo.aisino_common.handlers.TransactionCallbackHandler;
import ru.fenvavo.aisino_common.utils.SynchronizeUtils;

/**
 * Вспомогательный класс для обработки EMV транзакции
 */
public class TransactionProcessHelper {

    /**
     * Вспомогательный класс для параметров EMV
     */
    private EmvParamUtils emvParamUtils;
    /**
     * Вспомогательный класс установки тэгов
     */
    private SetTagUtils setTagUtils;
    /**
     * Вспомогательный класс синхронизации
     */
    private SynchronizeUtils synchronizeUtils;
    /**
     * Вспомогательный класс для контактной карты
     */
    private ContactHelper contactHelper;

    /**
     * Конструктор
     */
    public TransactionProcessHelper() {
        this.emvParamUtils = new EmvParamUtils();
        this.setTagUtils = new SetTagUtils();
        this.synchronizeUtils = new SynchronizeUtils();
        // contactHelper lives as long as this instance, so each emvTranProc call re-initialises
        // its parameters before completing a transaction.
        this.contactHelper = new ContactHelper();
    }

    /**
     * Обработка EMV транзакции
     *
     * @param transactionProcessData - данные для обработки транзакции
     * @param transactionProcessCallback - обратный вызов с результатом обработки
     * @param transactionCallbackHandler - обработчик событий транзакции
     * @param statusCallback - обратный вызов смены статуса
     */
    public void emvTranProc(TransactionProcessData transactionProcessData, TransactionProcessCallback transactionProcessCallback, final TransactionCallbackHandler transactionCallbackHandler, final StatusCallback statusCallback) {
        // Index 0 receives the need-online flag from completeTransaction.
        int[] needOnline = new int[2];
        // These are arrays so that the anonymous PinEnterCallback below can write to them; index 0
        // becomes 1 on any PIN success or PIN error.
        byte[] sRunOnlineFlag = new byte[2];
        // Only index 1 is read, and it is defaulted after processing if it is still 0.
        byte[] sCvmFlag = new byte[2];

        // Parameters must be loaded before completeTransaction runs.
        contactHelper.initParameters(transactionProcessData.getParameterMap());

        //Сброс индикатора

        needOnline[0] = 0;
        sRunOnlineFlag[0] = 0;
        sCvmFlag[1] = 0;//reset default

        // The builder starts with bOffline false and a null PIN block and KSN; only the PIN
        // callbacks fill the PIN block and KSN.
        TransactionProcessResult.Builder transactionProcessResultBuilder = new TransactionProcessResult.Builder();
        final AtomicBoolean isProcessingFinished = new AtomicBoolean(false);
        final AtomicInteger processingResult = new AtomicInteger(0);
        // Installed before completeTransaction; the flags and builder it writes are read only
        // after that call returns.
        transactionProcessData.getEmvCallbackTransactionData().setPinEnterCallback(new PinEnterCallback() {
            @Override
            public void onError(CommandError commandError) {
                // Command errors go straight to the transaction handler.
                transactionCallbackHandler.onError(commandError);
            }

            @Override
            public void onRequiredAdditionalVirtualPinKeyboardSettings(SynchronizeUtils.Synchronization synchronization) {
                // The synchronization object is passed through unchanged so the handler can supply
                // the virtual keyboard settings.
                transactionCallbackHandler.onRequiredAdditionalVirtualPinKeyboardSettings(synchronization);
            }

            @Override
            public void onPinClick(int pinClickCount) {

            }

            @Override
            public void onPinEnterSuccess(PinEnterResult pinEnterResult) {
                // A PIN attempt, successful or failed, means the transaction goes online.
                sRunOnlineFlag[0] = 1;
                // The offline flag is cleared here and keeps that value at the end.
                transactionProcessResultBuilder.setbOffline(false);
                transactionProcessResultBuilder.setPinBlock(pinEnterResult.getPinBlock());
                transactionProcessResultBuilder.setKsn(pinEnterResult.getKsn());
            }

            @Override
            public void onPinEnterError(Error error) {
                // The transaction is marked online but receives no PIN block or KSN from this
                // path.
                sRunOnlineFlag[0] = 1;
                transactionProcessResultBuilder.setbOffline(false);
            }

            @Override
            public void onPinpadPinEnterStarted() {
                // Reported as a status change, not as a transaction error.
                statusCallback.onStatusChanged(TransactionStatus.PINPAD_PIN_ENTER_STARTED);
            }
        });
        byte[] sKsn = new byte[8];
        byte[] sEncPinKey = new byte[10];
        // For example, RETURNS selects WithAACCryptogram, and any other type selects Regular.
        GenACMode genACMode = transactionProcessData.getTransactionType() == TransactionType.RETURNS
                ? GenACMode.WithAACCryptogram : GenACMode.Regular;
        // The return code decides the outcome below: 0 means success and any other value means
        // error.
        processingResult.set(contactHelper.completeTransaction(needOnline, genACMode));
        isProcessingFinished.set(true);

        String ksnHex = CommonConvert.bcdToASCString(sKsn);
        String encPinKeyHex = CommonConvert.bcdToASCString(sEncPinKey);
        // For a result of 0 with needOnline 1, the log line reads "EmvProcTransDukpt_Api:0:1:"
        // followed by the two hex strings.
        AisinoController.log("v", "AisinoLibrary: ", "EmvProcTransDukpt_Api:" + processingResult.get() + ":" + needOnline[0] + ":" + encPinKeyHex + ":" + ksnHex);
        if (sCvmFlag[1] == 0) {
            sCvmFlag[1] = 0x20;
        }

        // Without any PIN event the result reports offline.
        if (sRunOnlineFlag[0] == 0) {
            // The result's offline flag depends only on PIN events, not on needOnline[0].
            transactionProcessResultBuilder.setbOffline(true);
        }
        if (processingResult.get() != 0) {
            // The numeric code becomes the error code string, and the matching EmvCodes entry
            // becomes the description.
            transactionProcessCallback.onTransactionProcessError(new Error(Integer.toString(processingResult.get()), EmvCodes.getByCode(processingResult.get()).toString(), "TransactionProcessError"));
        } else {
            transactionProcessCallback.onTransactionProcessSuccess(transactionProcessResultBuilder.build());
        }
    }

}
