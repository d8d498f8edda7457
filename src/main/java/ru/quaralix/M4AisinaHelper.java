/*
 * Drives an Aisino card terminal through a singleton that receives every controller callback and
 * reports outcomes to native code. Initialisation runs on a new thread and then proceeds as a
 * chain of callbacks: AIDs are cleared and added one by one, then public keys the same way. Only
 * after the last key is added does initFinished fire. A payment starts with startReadCard,
 * continues from onReadCardSuccess into startTransaction, and after onPaymentSuccess the
 * transaction is completed; onTransactionCompleted then sends the collected TLV data and the read
 * time to native code. TLV tags gathered along the way accumulate in shared maps that each new
 * read resets.
 */
package ru.quaralix;

import android.content.Context;

import com.google.gson.Gson;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import ru.quaralix.common.GhLogger;
import ru.fenvavo.aisino_a90lib.AisinoController;
import ru.fenvavo.aisino_common.AisinoCallbackReceiver;
import ru.fenvavo.aisino_common.command.results.CompleteTransactionCommandResultData;
import ru.fenvavo.aisino_common.command.results.GetCardDataResult;
import ru.fenvavo.aisino_common.command.results.GetKsnCommandResultData;
import ru.fenvavo.aisino_common.command.results.GetSerialNumberCommandResultData;
import ru.fenvavo.aisino_common.command.results.GetTlvCommandResultData;
import ru.fenvavo.aisino_common.command.results.GetVersionCommandResultData;
import ru.fenvavo.aisino_common.command.results.PaymentCommandResultData;
import ru.fenvavo.aisino_common.command.results.ReadCardResultData;
import ru.fenvavo.aisino_common.command.results.ScanBarcodeCommandResultData;
import ru.fenvavo.aisino_common.data.ApplicationId;
import ru.fenvavo.aisino_common.data.CommonTransactionData;
import ru.fenvavo.aisino_common.data.Configuration;
import ru.fenvavo.aisino_common.data.ParserResultData;
import ru.fenvavo.aisino_common.data.PaymentCompleteTransactionData;
import ru.fenvavo.aisino_common.data.PublicKey;
import ru.fenvavo.aisino_common.data.ReadCardData;
import ru.fenvavo.aisino_common.data.ScanBarcodeData;
import ru.fenvavo.aisino_common.data.TransactionType;
import ru.fenvavo.aisino_common.emv.EmvParamDataExternal;
import ru.fenvavo.aisino_common.enums.CardInteractionType;
import ru.fenvavo.aisino_common.enums.HostResponse;
import ru.fenvavo.aisino_common.enums.ReadCardStatus;
import ru.fenvavo.aisino_common.errors.CommandError;
import ru.fenvavo.aisino_common.errors.ErrorType;
import ru.fenvavo.aisino_common.handlers.GetTlvCallbackHandler;
import ru.fenvavo.aisino_common.handlers.ScanBarcodeHandler;
import ru.fenvavo.aisino_common.handlers.StatusCallback;
import ru.fenvavo.aisino_common.handlers.StopCallbackHandler;
import ru.fenvavo.aisino_common.utils.SynchronizeUtils;
import ru.fenvavo.aisinolibrary.defaults.AidDefault;
import ru.fenvavo.aisinolibrary.defaults.DefaultPublicKey;
import ru.fenvavo.utils.emv.taglib.BaseEmvTag;

import timber.log.Timber;

/**
 * Every controller command passes this instance as the receiver, so the result of any command it
 * starts comes back to one of the overrides below.
 */
public class M4AisinaHelper
        implements AisinoCallbackReceiver{


    /**
     * Set once by initController; startReadCard dereferences it, so initController must run first.
     */
    private static M4AisinaHelper m_instance;
    Context ctx_;
    private static final String TAG = "GH_LOG_AISINA";
    private AisinoController controller;

    private String pan;
    private  boolean pinpad = true;
    /**
     * Cursor for the chained AID load. addNextAid sends the entry at this index and advances, and
     * onAidLoaded calls it again. It resets to 0 once the list is exhausted, so a later reload
     * starts from the first entry.
     */
    private int aidIndex = 0;
    private int publicKeyIndex = 0;
    private List<ApplicationId> aidList = new AidDefault().getAids();
    private List<PublicKey> publicKeyList = new DefaultPublicKey().getPublicKey();
    /**
     * Parsed from the string given to startReadCard: "150" gives 150, and anything unparseable
     * gives 0. getReadCardData reads it, so it must be set before that call.
     */
    private long currentAmount = 0;
    private String servicePackageName ="ru.fenvavo.selfupdateinteraction";
    private String servicesApkPath = "/sdcard/Download/app.apk";


    /**
     * These terminal settings, together with the transaction and day numbers below, are read by
     * getReadCardData, startPayment and createEmvParams. A change here therefore affects both the
     * card read and the transaction built after it.
     */
    private String terminalCapability             = "60E8C8";
    private int transactionNumber                 = 0;
    private int operationDayNumber                = 0;
    private String countryCode                    = "0643";
    private String currencyCode                   = "0643";
    private String referralCurrencyCode           = "0643";
    private String currencyExponent               = "2";
    private String additionalCapabilities         = "6000A0A001";
    private String terminalTransactionQualifiers  = "37A04000";
    private int    terminalType                   = 34;
    private String terminalId                     = "01020304";

    private int timeout = 10000;

    private boolean customKeyboard = true;


    private boolean fixedVirtualPinpadButtons = false;

    /**
     * Set when a card read succeeds; onTransactionCompleted formats it and sends an empty string
     * while it is still null.
     */
    private Date readCardDate = null;

  /**
   * Starts the initialisation chain; the clear completes in onAidsCleaned, which begins adding
   * AIDs.
   */
  private void startClearAids() {
        controller.clearAids(this);
    }

    /**
     * Reached only after the last AID is added; its completion in onPublicKeyCleaned starts the
     * key loading.
     */
    private void startClearPublicKeys() {
        controller.clearPublicKeys(this);
    }



    /**
     * tlvMap holds the tags merged by updateTlvTags from every getTlv result; tlvCodesDataMap
     * holds the same values keyed by tag number for JSON output. Both are nulled at the start of
     * each read.
     */
    Map<BaseEmvTag, String> tlvMap = null;
    Map<String, String> tlvCodesDataMap = null;

    /**
     * Resets per-read state, then asks the controller to read a card. It returns false only if
     * building the request or a controller call throws, and true otherwise; the read's outcome
     * arrives later through the callbacks.
     */
    private boolean startReadCard_p(String amount_str){
        GhLogger.log("m4asina","startReadCard_p "+amount_str);



        try {

            // Clearing the maps here keeps tags from a previous card out of this payment's result.
            tlvCodesDataMap = null;
            tlvMap = null;
            try {
                currentAmount = Long.parseLong(amount_str);
            } catch (Exception e) {
                currentAmount = 0;
            }


            GhLogger.log("m4asina","startReadCard_p cleanData");
            // The request is built from currentAmount, so the parse above must come first.
            ReadCardData data = getReadCardData();
            controller.cleanData();
            controller.readCard(this, data);

        } catch (Exception e){
            GhLogger.log("m4asina", "startReadCard_p exception" + e.toString());
            return false;
        }
        return true;
    }

    /**
     * Static entry point for native callers; it requires initController to have created
     * m_instance.
     */
    public static boolean startReadCard(String amount_str){
       return m_instance.startReadCard_p(amount_str);

    }

    @Override
    public void onGetCardDataSuccess(GetCardDataResult data) {
        GhLogger.log("m4asina", "onGetCardDataSuccess: " + data.toString());
    }

    /**
     * Builds and starts the EMV transaction after a successful read. The parser data demands an
     * online PIN but allows it to be bypassed, and terminal status updates are only logged.
     * Success arrives in onPaymentSuccess and failures in onError.
     */
    private void startPayment() {
        pan = "0000000000005589";
        EmvParamDataExternal emvParam = createEmvParams();
        ParserResultData resultData = new ParserResultData();
        resultData.setRequiredOnlinePin(true);
        resultData.setPinByPass(true);


        StatusCallback statusCallback = terminalStatus -> {
            GhLogger.log("m4asina","terminalStatus: "+terminalStatus.toString());
            Timber.d(terminalStatus.toString());
        };

        // Uses the same transaction number, day number, country, currency and exponent as
        // getReadCardData.
        CommonTransactionData commonTransactionData = new CommonTransactionData.Builder(emvParam, TransactionType.GOODS,
                null, pan)
                .setTransactionNumber(transactionNumber)
                .setOperationDayNumber(operationDayNumber)
                .setCountryCode(countryCode)
                .setCurrencyCode(currencyCode)
                .setCurrencyExponent(currencyExponent)
                .setParserResultData(resultData)
                .build();

        controller.startTransaction(commonTransactionData, this, statusCallback);
    }



    /**
     * Creates and initialises the controller on a new thread, then calls onConnected directly to
     * start loading AIDs and keys. The controller field is assigned only inside that thread, so it
     * stays null until then.
     */
    private void initController_p(Context ctx_){
        this.ctx_ = ctx_;
        new Thread() {
            @Override
            public void run() {
                super.run();
                controller = new AisinoController();
                // initController assigns m_instance before calling this method, so it is set by
                // the time the thread runs.
                controller.init(m_instance, ctx_, new Configuration.Builder().pinpad(pinpad).build());
                onConnected();
            }
        }.start();
    }

    public static void initController(Context ctx){
        // Only the first call takes effect; later calls, even with another context, are ignored.
        if(m_instance == null) {
            m_instance = new M4AisinaHelper();
            m_instance.initController_p(ctx);
        }

    }

    @Override
    public void onConnected() {
        GhLogger.log("m4asina","Connected");
        startClearAids();
    }

    @Override
    public void onError(CommandError error) {
        ErrorType errorType = ErrorType.getByCode(error.getErrorType());
        GhLogger.log("m4asina", "Error: " + error.toString());
        // Errors from reading, paying or completing still request TLV data and report the error to
        // native code; any other error type is only logged.
        switch (errorType) {
            case PAYMENT:
            case READ_CARD:
            case COMPLETE_TRANSACTION:
                getTlv();
                M4AisinaHelperJavaNatives.sendPayError(error.toString());
                break;
            default:
                GhLogger.log("m4asina","Type: " + error.getErrorType() + " Description: " + error.getDescription());
        }
    };

    @Override
    public void onDisconnected() {
        GhLogger.log("m4asina","Disconnected");
    }

    /**
     * Each AID confirmation triggers the next add, so the list loads one command at a time.
     */
    @Override
    public void onAidLoaded() {
       addNextAid();
    }
    @Override
    public void onKeysLoaded() {
        GhLogger.log("m4asina","KeysLoadSuccess");

    }

    @Override
    public void onAidsCleaned() {
        GhLogger.log("m4asina","AidsCleanSuccess");
        addNextAid();
    }

    /**
     * Each key confirmation triggers the next add, mirroring the AID chain.
     */
    @Override
    public void onPublicKeyLoaded() {
        addNextPublicKey();
    }

    @Override
    public void onPublicKeyCleaned() {
        GhLogger.log("m4asina","PublicKeysCleanSuccess");
        addNextPublicKey();
    }

    @Override
    public void onGetSerialNumberSuccess(GetSerialNumberCommandResultData serialNumberCommandResultData) {
        GhLogger.log("m4asina","GetSerialNumber: " + serialNumberCommandResultData.toString());
    }

    /**
     * Finishes the transaction as approved online, with a fixed authorisation code, issuer
     * authentication data and response code. The controller reports back in onTransactionCompleted
     * or onError.
     */
    private void completeTransaction(PaymentCommandResultData data) {
        PaymentCompleteTransactionData transactionData =
                new PaymentCompleteTransactionData.Builder(HostResponse.ONLINE_APPROVE, null)
                        .setAuthCode("635141")
                        .setiAuthData("00000000000000000000")
                        .setRspCode("00")
                        .build();
        controller.completeTransaction(transactionData, m_instance);
    }

    @Override
    public void onTransactionCompleted(CompleteTransactionCommandResultData data) {
        GhLogger.log("m4asina", "onTransactionCompleted: " + data.toString());
        // Stays empty when no TLV data was gathered or JSON conversion throws, so native code
        // always receives a string.
        String strTlv = "";
        try{
            if(tlvCodesDataMap!=null){
                Gson gson = new Gson();
                strTlv = gson.toJson(tlvCodesDataMap);
            }
        } catch (Exception e){
            GhLogger.log("m4asina", "onTransactionCompleted exeption: " + e.toString());
        }

        // This pattern gives local time with a numeric zone offset such as +0300.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ", Locale.getDefault()); //ISO 8601
        String cardReadDateStr = (readCardDate==null)?"": simpleDateFormat.format(readCardDate);
        M4AisinaHelperJavaNatives.sendPayFinished(strTlv, cardReadDateStr);

        // Stops the controller once the result has been sent; both stop outcomes are ignored.
        controller.stop(new StopCallbackHandler() {
            @Override
            public void onStopped() {}
            @Override
            public void onError(CommandError error) { }
        });
    }

    @Override
    public void onPaymentSuccess(PaymentCommandResultData resultData) {

        Timber.tag(TAG).v("PaymentSuccess");
        GhLogger.log("m4asina", "PaymentSuccess: " + resultData.toString());
        // Magnetic stripe payments complete immediately. For other card interactions the TLV is
        // fetched first, and completion runs whether that fetch succeeds or fails, so a TLV error
        // does not block the transaction.
        if (resultData.getCardInteractionType() == CardInteractionType.MAGNETIC_STRIPE) {
            completeTransaction(resultData);
        } else {
            controller.getTlv(new GetTlvCallbackHandler() {
                @Override
                public void onGetTlvSuccess(GetTlvCommandResultData tlvData) {
                    GhLogger.log("m4asina","GetTlvCallbackHandler.onGetTlvSuccess1: ");
                    updateTlvTags(tlvData.getTlv());
                    completeTransaction(resultData);
                }

                @Override
                public void onError(CommandError error) {
                    GhLogger.log("m4asina","GetTlvCallbackHandler.onError1: " + error.toString());
                    completeTransaction(resultData);
                }
            });
        };


    }

    @Override
    public void onGetKsnSuccess(GetKsnCommandResultData resultData) {
        GhLogger.log("m4asina","GetKsnSuccess: " + resultData.toString());
    }

    @Override
    public void onGetVersionSuccess(GetVersionCommandResultData getVersionCommandResultData) {
        GhLogger.log("m4asina","GetVersionSuccess: " + getVersionCommandResultData.toString());
    }

    @Override
    public void onReadCardSuccess(ReadCardResultData result) {
        GhLogger.log("m4asina","ReadCardSuccess: " + result.toString());

        readCardDate = new Date();

        // Collects tags after the read and before the payment starts; payment tags are merged
        // again later in onPaymentSuccess.
        getTlv();

        startPayment();
    }



    @Override
    public void onFallback(boolean isChipLocked, ReadCardStatus readCardStatus) {
        GhLogger.log("m4asina", "Fallback: " + (isChipLocked ? "Chip locked" : "Status: " + readCardStatus.name()));
        // Continues the same read with a freshly built request from the current settings.
        controller.readCardContinue(this, getReadCardData());
    }

    @Override
    public void onPromptApplicationSelection(List<ApplicationId> applicationIds, SynchronizeUtils.Synchronization synchronization ) {
        List<String> applicationIdsString = new ArrayList<>();
        for (ApplicationId application : applicationIds) {
            applicationIdsString.add(application.getLabel());
        }
        GhLogger.log("m4asina", "onPromptApplicationSelection !!! not implemented now !!!");
    }

    /**
     * Builds a new request on every call from the fields above, including currentAmount and
     * pinpad; readCard and every readCardContinue use it.
     */
    private ReadCardData getReadCardData() {
        return new ReadCardData.Builder(createEmvParams(), TransactionType.GOODS)
                .setAmount(currentAmount)
                .setCurrencyExponent(currencyExponent)
                .setCountryCode(countryCode)
                .setCapabilities(terminalCapability)
                .setAdditionalCapabilities(additionalCapabilities)
                .setCurrencyCode(currencyCode)
                .setTransactionNumber(transactionNumber)
                .setOperationDayNumber(operationDayNumber)
                .terminalTransactionQualifiers(terminalTransactionQualifiers)
                .pinpad(pinpad)
                .setTimeout(timeout)
                .build();
    }

    /**
     * Returns a new object on each call, so callers never share its TLV map; the only preset tag
     * is the default DDOL value.
     */
    private EmvParamDataExternal createEmvParams() {
        EmvParamDataExternal emvParamDataExternal = new EmvParamDataExternal();
        emvParamDataExternal.setTerminalType(terminalType);
        emvParamDataExternal.setTermId(terminalId);
        emvParamDataExternal.setReferCurrCode(referralCurrencyCode);
        HashMap<BaseEmvTag, String> map = new HashMap<BaseEmvTag, String>(){{put(BaseEmvTag.DefaultValueForDDOL, "9F3704");}};
        emvParamDataExternal.setTlvMap(map);

        return emvParamDataExternal;
    }
    @Override
    public void onMagneticWithChipPreferable() {
        GhLogger.log("m4asina", "onMagneticWithChipPreferable");
        controller.readCardContinue(this, getReadCardData());
    }

    @Override
    public void onRequiredToCompleteMobileInstructionAndTapAgain(ReadCardStatus readCardStatus) {
        GhLogger.log("m4asina", "onRequiredToCompleteMobileInstructionAndTapAgain with ".concat(readCardStatus.name()));
        controller.readCardContinue(this, getReadCardData());
    }

    @Override
    public void onRequiredAdditionalVirtualPinKeyboardSettings(SynchronizeUtils.Synchronization mCommandSynchronization) {
    }

    @Override
    public void onPinKeyLoaded() {
        GhLogger.log("m4asina","PinKeyLoadSuccess");
    }


    @Override
    public void onKeysErased() {
        GhLogger.log("m4asina","KeyEraseSuccess");
    }

    /**
     * Forwards to the controller; scan results go to the handler passed in.
     */
    public void scanBarCode(ScanBarcodeHandler handler, ScanBarcodeData scanBarcodeData){
                controller.scanBarcode(handler, scanBarcodeData);
    }

    @Override
    public void onCompleteBarcodeScanning(ScanBarcodeCommandResultData data) {
        GhLogger.log("m4asina","onCompleteBarCode: " + data.getBarCodeResult());
    }

    /**
     * Merges tags into tlvMap so that the first value for a tag wins. For example, if tag T
     * arrives as "01" and later as "02", tlvMap keeps "01" and the conflict is logged. Afterwards
     * every entry is copied into tlvCodesDataMap under its tag number, overwriting earlier copies.
     */
    private void updateTlvTags(Map<BaseEmvTag, String> tagMap){
        // A null result leaves both maps untouched.
        if(tagMap==null) return;

        if(tlvMap == null){
            tlvMap = new HashMap<BaseEmvTag,String>();
        }

        for (BaseEmvTag baseEmvTag : tagMap.keySet()) {
            if(!tlvMap.containsKey(baseEmvTag)){
                tlvMap.put(baseEmvTag,tagMap.get(baseEmvTag));
            } else { //Тег уже есть. Проверяем, чтобы они не отличались

                    // A null incoming value for an existing tag would make equals throw; that
                    // exception is only logged.
                    try{
                        if(!tagMap.get(baseEmvTag).equals(tlvMap.get(baseEmvTag))){
                            GhLogger.log("m4asina","Дубль тега с другим значением: " + baseEmvTag.getTagNumber()+
                                    " "+tlvMap.get(baseEmvTag)+
                                    " "+tagMap.get(baseEmvTag));
                        }
                    } catch (Exception e){
                        GhLogger.log("m4asina",e.toString());
                    }
                }

            }
        if(tlvMap!=null) {
            if(tlvCodesDataMap == null) tlvCodesDataMap = new HashMap<>();
            for (BaseEmvTag baseEmvTag : tlvMap.keySet()) {
                tlvCodesDataMap.put(baseEmvTag.getTagNumber(), tlvMap.get(baseEmvTag));
            }
        }
    }

    /**
     * Requests TLV data and merges any result into the shared maps. Failures, whether reported to
     * the handler or thrown by the call, are only logged, so callers carry on regardless.
     */
    private void getTlv(){
        GhLogger.log("m4asina","getTlv");
        try {
            controller.getTlv(new GetTlvCallbackHandler() {
                @Override
                public void onGetTlvSuccess(GetTlvCommandResultData result) {
                    GhLogger.log("m4asina","GetTlvCallbackHandler.onGetTlvSuccess2 result: " + result.toString());
                    updateTlvTags(result.getTlv());

                }

                @Override
                public void onError(CommandError error) {
                    GhLogger.log("m4asina", "GetTlvCommandResultData.onGetTlvSuccess2 error: " + error.toString());
                }
            });
        } catch (Exception e){
            GhLogger.log("m4asina", "getTlv exception: " + e.toString());
        }
    }

    /**
     * Adds one AID per call. When the list is done it resets the cursor and moves on to clearing
     * public keys.
     */
    private void addNextAid() {
        if (aidIndex < aidList.size()) {
            ApplicationId application = aidList.get(aidIndex++);
            controller.addAid(application, this);
        } else {
            GhLogger.log("m4asina","AidsLoadSuccess");

            aidIndex = 0;
            startClearPublicKeys();
        }
    }

    /**
     * Adds one key per call, each with a recomputed checksum. After the last key it resets the
     * cursor and calls initFinished, the only signal that initialisation has completed.
     */
    private void addNextPublicKey() {
            if (publicKeyIndex < publicKeyList.size()) {
                PublicKey publicKey = getPublicKeyWithCorrectCheckSum(publicKeyList.get(publicKeyIndex++));
                controller.addPublicKey(publicKey, this);
            } else {
                GhLogger.log("m4asina","PublicKeysLoadSuccess");

               publicKeyIndex = 0;
               M4AisinaHelperJavaNatives.initFinished();
            }
        }

    /**
     * Copies the key's application id, index, key and exponent, and replaces its checksum with the
     * result of generateCheckSum; returns null if any step throws.
     */
    private PublicKey getPublicKeyWithCorrectCheckSum(PublicKey wrongCSPublicKey) {
        try {
            return new PublicKey(
                    wrongCSPublicKey.getApplicationId(),
                    wrongCSPublicKey.getIndex(),
                    wrongCSPublicKey.getKey(),
                    wrongCSPublicKey.getExponent(),
                    wrongCSPublicKey.generateCheckSum()
            );
        } catch (Exception ex) {
            return null;
        }
    }
}
