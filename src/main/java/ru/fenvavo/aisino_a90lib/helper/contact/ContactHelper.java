/*
 * Drives a contact-chip EMV transaction on slot 0 through static IcApi, EMV and Common library
 * calls. staticInit initializes the kernel and reader, and dynamicInit installs the callback for
 * the transaction. prepare resets card and kernel data, then applications, amount and parameters
 * are loaded. After that, selectApplication, preCvm, completeTransaction and sendIssuerResults
 * follow the EMV contact steps. The class keeps no transaction state of its own, so all of it
 * lives in the library.
 */
package ru.fenvavo.aisino_a90lib.helper.contact;

import com.melmerio.l2.COMMON_TERMINAL_PARAM;
import com.melmerio.l2.Common;
import com.melmerio.l2.EMV;
import com.melmerio.l2.EMVCB;
import com.melmerio.l2.EMVGenAAC;
import com.melmerio.l2.EMV_TERM_PARAM;
import com.melmerio.trans.api.IcApi;
import com.melmerio.trans.api.LcdApi;

import ru.fenvavo.aisino_a90lib.AisinoController;
import ru.fenvavo.aisino_a90lib.api.SetTagUtils;
import ru.fenvavo.aisino_a90lib.enums.EmvCodes;
import ru.fenvavo.aisino_a90lib.helper.contact.conversion.ApplicationIdToEmvAppListConverter;
import ru.fenvavo.aisino_a90lib.helper.contact.data.GenACMode;
import ru.fenvavo.aisino_a90lib.helper.contactless.manager.EmvParamExternalToCommonParamsConverter;
import ru.fenvavo.aisino_a90lib.transaction.TlvTagResults;
import ru.fenvavo.aisino_a90lib.utils.ByteUtils;
import ru.fenvavo.aisino_common.data.ApplicationId;
import ru.fenvavo.aisino_common.emv.EmvParamDataExternal;
import ru.fenvavo.aisino_common.enums.CardInteractionType;
import ru.fenvavo.utils.emv.taglib.BaseEmvTag;

public class ContactHelper {

    private static String TAG = "AisinoLibrary: ContactHelper";

    /**
     * Slot 0 is always powered off before init, even if an earlier transaction left a card
     * powered. The 256- and 4-byte arrays are output buffers that are thrown away; only
     * IccInit_Api's code is returned.
     */
    private int initIccInterface() {
        IcApi.IccPowerOff_Api(0);
        return IcApi.IccInit_Api(0,2,new byte[256],new byte[4]);
    }

    /** Closes active contact connection with card */
    public void close(){
        IcApi.IccPowerOff_Api(0);
    }

    /** Executes initializations, not depend on transaction */
    public void staticInit(){
        EMV.Init_Api();
        initIccInterface();
    }

    /** Executes initializations, depend on transaction*/
    public void dynamicInit(EMVCB emvc){
        // Replaces any callback left from a previous transaction, and the PIN-input mode flag is
        // set to true on every call.
        EMV.setCallback(emvc);
        EMV.setSafeModeOfPinInput(true);
    }

    /*************** Tags getting & setting ********************/
    /** Sets an emv tag value
    @param tag which will be send to card
    @param data which will be send for specify tag
    @param len length of data in bytes
    @return execution result */
    public int setTag(int tag, byte[] data, int len) {
        return Common.SetTLV_Api(tag,data,len);
    }

    public int detect(){
        return IcApi.IccDetect_Api(0);
    }

    public int prepare() {
        // Sets the card type, power-cycles and reinitializes slot 0, then clears EMV kernel data.
        // The returned code comes only from the reader init; Clear_Api's outcome is not part of
        // it.
        Common.SetIcCardType_Api((byte)1, (byte)0);
        int returned = initIccInterface();
        EMV.Clear_Api();
        return returned;
    }

    public int clearApplications() {
        // Returns 0 whatever ClearApp_Api does.
        EMV.ClearApp_Api();
        return 0;
    }

    public int addApplication(ApplicationId applicationId) {
        // ApplicationIdToEmvAppListConverter turns the common ApplicationId into the library's
        // entry, and AddApp_Api's code is returned as is.
        return EMV.AddApp_Api(new ApplicationIdToEmvAppListConverter().forward(applicationId));
    }

    public void setAmount(byte[] amount, byte[] otherAmount) {
        // Both amounts are passed to the kernel before LedLightOn_Api is called.
        EMV.SetTradeAmt_Api(amount,otherAmount);
        LcdApi.LedLightOn_Api(3);
    }

    public int initParameters(EmvParamDataExternal param) {

        // Both parameter blocks are read, modified and written back: current values are fetched,
        // the converter copies from param into them, and the block is stored again. Fields a
        // converter leaves alone keep their previous setting. Afterwards param's TLV map goes to
        // SetTagUtils.writeTlv for EMV. param must be non-null because getTlvMap is called on it,
        // and the method always returns 0.
        COMMON_TERMINAL_PARAM commonTerminalParam = new COMMON_TERMINAL_PARAM();
        Common.GetParam_Api(commonTerminalParam);
        new EmvParamExternalToCommonParamsConverter().forward(param,commonTerminalParam);
        Common.SetParam_Api(commonTerminalParam);
        EMV_TERM_PARAM emvTermParam = new EMV_TERM_PARAM();
        EMV.GetParam_Api(emvTermParam);
        new EmvParamExternalToEMVParamsConverter().forward(param,emvTermParam);
        EMV.SetParam_Api(emvTermParam);

        SetTagUtils setTagUtils = new SetTagUtils();
        setTagUtils.writeTlv(param.getTlvMap(), CardInteractionType.EMV);
        return 0;
    }

    /************************************* EMV processing **************************************/

    /** Selects and initializes the application on the contact card
     * @return execution result */
    public int selectApplication() {
        AisinoController.log("v",TAG, "Read application");

        return selectApplicationProcess(false);
    }

    private int selectApplicationProcess(boolean isIrrIccTypeRetryTime){

        // InitApp_Api runs only when selection returns 0; otherwise the selection code goes
        // straight to the retry check.
        int returned = EMV.SelectApp_Api(0,1);
        if(returned == 0){
            returned = EMV.InitApp_Api();
        }

        // retry once on -114
        if(returned == EmvCodes.ERR_SELECTNEXT.getCode() && !isIrrIccTypeRetryTime){
            // The recursive call passes true, so a second ERR_SELECTNEXT skips this branch and is
            // returned to the caller; at most two attempts are made.
            return selectApplicationProcess(true);
        }
        return returned;
    }

    public int preCvm() {
        int result = EMV.ReadAppData_Api();
        AisinoController.log("v", TAG, "ReadAppData_Api:" + result);
        return result;
    }

    public int completeTransaction(int[] needOnline, GenACMode genACMode) {
        // Runs offline data authentication, processing restrictions, cardholder verification and
        // risk management in that order, and stops at the first nonzero code. For example, if
        // ProcRestrictions_Api returns 5, VerifyCardholder_Api never runs and 5 is returned.
        // needOnline needs at least one element, because slot 0 carries the online decision.
        int returned = EMV.OfflineDataAuth_Api();
        AisinoController.log("v",TAG, "OfflineDataAuth_Api:" + returned);

        if(returned != 0){
            return returned;
        }

        returned = EMV.ProcRestrictions_Api();
        AisinoController.log("v",TAG, "ProcRestrictions_Api:" + returned);
        if(returned != 0){
            return returned;
        }

        returned = EMV.VerifyCardholder_Api();
        AisinoController.log("v",TAG, "VerifyCardholder_Api:" + returned);
        if(returned != 0){
            return returned;
        }

        returned = EMV.RiskManagement_Api();
        AisinoController.log("v",TAG, "RiskManagement_Api:" + returned);
        if(returned != 0){
            return returned;
        }

        // In AAC mode terminal action analysis is skipped and needOnline[0] is forced to 1. The
        // method returns 0 here, carried from RiskManagement_Api, because GenAAC_Api's result is
        // not kept.
        if (genACMode == GenACMode.WithAACCryptogram){
            EMVGenAAC.GenAAC_Api();
            needOnline[0] = 1;
            AisinoController.log("v",TAG, "AAC on refund was generated");
        } else {
            // TermActAnalyse_Api writes its online decision into needOnline[0], which is logged
            // and left for the caller to read.
            returned = EMV.TermActAnalyse_Api(needOnline);
            AisinoController.log("v", TAG, "TermActAnalyse_Api:" + returned + " Need online: " + needOnline[0]);
        }
        return returned;
    }

    public int sendIssuerResults(byte onlineResult, byte[] responseCode, byte[] authCode, int authCodeLength, byte[] issuerAuthData, int issuerAuthDataLength, byte[] script, int scriptLength) {
        // The issuer response fields go straight to Complete_Api, each array passed alongside its
        // length, and its code is returned unchanged.
        return EMV.Complete_Api(onlineResult, responseCode, authCode, authCodeLength, issuerAuthData, issuerAuthDataLength, script, scriptLength);
    }

    public TlvTagResults getTag(BaseEmvTag tag) {
        TlvTagResults tegResult;

        // The 256-byte buffer receives the tag value and lenP[0] its length as reported by
        // GetTLV_Api.
        byte[] tagValue = new byte[256];
        int[] lenP = new int[1];
        int returned = Common.GetTLV_Api(ByteUtils.hexToInt(tag.getTagNumber()),tagValue,lenP);
        boolean isPrintable = true;
        // Only PAN is marked not printable; every other tag keeps isPrintable true.
        switch (tag){
            case PAN:
                isPrintable = false;
                break;
            default:
                break;
        }
        if(returned != 0){
            // On a nonzero code the result carries an empty array, so buffer contents are never
            // returned with a failed read.
            tegResult = new TlvTagResults(returned, new byte[0], tag,isPrintable);
        }else {
            // The value is cut from the buffer with ByteUtils.cutByteArray using the length
            // reported in lenP[0].
            tegResult = new TlvTagResults(returned, ByteUtils.cutByteArray(tagValue,lenP[0]), tag,isPrintable);
        }
        return tegResult;
    }
}
