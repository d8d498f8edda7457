/*
 * Drives the PayPass contactless kernel behind the ContactlessManager interface by forwarding each
 * step to static PayPass calls, so kernel state is shared by every instance. preCvm chains the
 * kernel steps from app init to completion and stops at the first non-zero result. scripts and
 * complete do nothing and return 0. sendIssuerResults only maps the issuer result to a code and
 * sends nothing to the kernel.
 */
package ru.fenvavo.aisino_a90lib.helper.contactless.manager.paypass;

import com.melmerio.l2.COMMON_PPSE_STATUS;
import com.melmerio.l2.PAYPASS_TERM_PARAM;
import com.melmerio.l2.PayPass;

import ru.fenvavo.aisino_a90lib.enums.EmvCodes;
import ru.fenvavo.aisino_a90lib.helper.contactless.manager.ContactlessCallback;
import ru.fenvavo.aisino_a90lib.helper.contactless.manager.ContactlessCvm;
import ru.fenvavo.aisino_a90lib.helper.contactless.manager.ContactlessManager;
import ru.fenvavo.aisino_common.data.ApplicationId;
import ru.fenvavo.aisino_common.data.Outcome;
import ru.fenvavo.aisino_common.emv.EmvParamDataExternal;

public class ContactlessPaypassManager implements ContactlessManager {
    @Override
    public int addEmvParams(EmvParamDataExternal params){
        PAYPASS_TERM_PARAM paywave_term_param = new PAYPASS_TERM_PARAM();
        // The current terminal params are read first, so fields the converter leaves alone keep
        // their kernel values when SetParam_Api writes them back. The return codes of both calls
        // are ignored, and the method always returns 0.
        PayPass.GetParam_Api(paywave_term_param);

        EmvParamExternalToPaypassParamsConverter parameterConverter = new EmvParamExternalToPaypassParamsConverter();
        parameterConverter.forward(params, paywave_term_param);
        PayPass.SetParam_Api(paywave_term_param);
        return 0;
    }

    @Override
    public int dynamicInit(ContactlessCallback contactlessCallback) {
        PayPass.setCallback(contactlessCallback);
        return 0;
    }

    @Override
    public int staticInit() {
        return PayPass.Init_Api();
    }
    @Override
    public int scripts(){
        return 0;
    }

    @Override
    public int addAid(ApplicationId app) {
        return PayPass.AddApp_Api(new ApplicationIdToPaypassAppListConverter().forward(app));
    }

    @Override
    public int clearAids() {
        PayPass.ClearApp_Api();
        return 0;
    }

    @Override
    public int checkApplication(COMMON_PPSE_STATUS pXReaderStatus, boolean pollModePPSE, int wOutcome) {
        // In PPSE poll mode the reader status is withheld by passing null; otherwise it is handed
        // to the kernel. wOutcome is not used.
        return PayPass.SelectApp_Api(pollModePPSE ? null : pXReaderStatus);

    }
    @Override
    public int cardPreProcess(byte[] COMMON_ATRData, byte[] pXReaderStatus, boolean pollModePPSE){
        if(pollModePPSE) {
            // This is the opposite of checkApplication: the reader status reaches the kernel only
            // in poll mode.
            return PayPass.PreProcess_Api(COMMON_ATRData, pXReaderStatus);
        } else{
            return PayPass.PreProcess_Api(COMMON_ATRData, null);
        }
    }

    @Override
    public int preCvm(int[] kernel, int[] bStop, int[] wCVM_Method, int[] wOutcome, Outcome outcome){
        int result;
        // InitApp_Api fills kernel[0], which chooses the branch below. Each step returns early on
        // a non-zero code, so later steps never run after a failure.
        result = PayPass.InitApp_Api(kernel);
        if (result != 0) return result;

        result = PayPass.ReadAppData_Api();
        if (result != 0) return result;

        // When kernel[0] equals KernelIdAnalizer.MSTRIPE, the magstripe path runs and bStop is
        // forced to 1. Otherwise CardActAnalyse_Api decides bStop.
        if (kernel[0]== KernelIdAnalizer.MSTRIPE) {
            //Magstripe
            result = PayPass.ProcMSTrans_Api();
            if(result!=0) return result;
            bStop[0] = 1;
        }
        else {
            //EMV
            result = PayPass.ProcRestrictions_Api();
            if(result!=0) return result;

            result = PayPass.VerifyCardholder_Api(wCVM_Method);
            if(result!=0) return result;

            result = PayPass.TermActAnalyse_Api();
            if(result!=0) return result;

            result = PayPass.CardActAnalyse_Api(bStop);
            if(result!=0) return result;
        }

        // When bStop is 1, the buzzer and LED signal fires before completion. In the EMV branch
        // with bStop 0, it fires after CompleteTrans_Api, unless the result is one of the two
        // codes checked below.
        if(bStop[0]==1) PayPass.BuzzerLed();
        if(kernel[0]== KernelIdAnalizer.MSTRIPE) {
            result = PayPass.CompleteMSTrans_Api(wCVM_Method);
        } else {
            result = PayPass.CompleteTrans_Api(wOutcome);
            if((bStop[0] == 0) && (result != -0x07) && (result != -0x69)) { //0x07 - no_rsp; 0x69 - STOP_OUTCOME
                PayPass.BuzzerLed();    //result != NO_RESPONSE
            }
        }
        // The completion result is returned as is, including non-zero codes. For example, -0x07
        // reaches the caller with no buzzer.
        return result;
    }

    @Override
    public int sendIssuerResults(int issuerResponseResult, int kernelCvmResult, int kernelGACResult, int[] scr) {
        // A non-zero issuer response result is reported as a comms error
        if(issuerResponseResult!=0) {
            // Any non-zero issuerResponseResult, for example 5, yields the ERR_EMV_DENIAL code.
            // The kernel results and scr are not used.
            return EmvCodes.ERR_EMV_DENIAL.getCode();
        } else {
            return 0;
        }
    }

    @Override
    public int complete(int[] bStop, int[] CVM, int[] wOutcome, int[] kernel, Outcome outcome) {
        return 0;
    }

    @Override
    public ContactlessCvm parseCvm(int[] CVM) {
        return new ContactlessCvmParserPaypass().parse(CVM);
    }

    @Override
    public String formatTag(String tag, String value) {
        // For tags 9F34 and 9F03, matched case-insensitively, a null or empty value is replaced by
        // a fixed default. For example, ("9f03", "") returns twelve zeros. Other tags and
        // non-empty values pass through unchanged.
        if(checkTagEquals(tag, "9F34") && nullOrEmpty(value)) {
            value = "3F0000";
        }
        if(checkTagEquals(tag, "9F03") && nullOrEmpty(value)) {
            value = "000000000000";
        }
        return value;

    }
    private boolean nullOrEmpty(String value) {
        if(value==null || value.isEmpty()) {
            return true;
        } else {
            return false;
        }
    }
    private boolean checkTagEquals(String tag, String needle) {
        // A null tag never matches, so formatTag returns the value untouched.
        if(tag == null || needle == null) {
            return false;
        } else {
            return tag.equalsIgnoreCase(needle);
        }
    }
}
