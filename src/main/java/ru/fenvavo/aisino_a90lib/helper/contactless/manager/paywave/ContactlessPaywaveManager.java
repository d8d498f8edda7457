/*
 * Drives the PayWave contactless kernel behind ContactlessManager through static PayWave calls.
 * preCvm only initialises the app and reads card data. complete then runs the restriction, offline
 * authentication and cardholder verification steps. sendIssuerResults passes the issuer results to
 * the kernel's completion call. dynamicInit, scripts and formatTag do no work.
 */
package ru.fenvavo.aisino_a90lib.helper.contactless.manager.paywave;

import android.util.Log;

import com.melmerio.l2.COMMON_PPSE_STATUS;
import com.melmerio.l2.PAYWAVE_TERM_PARAM;
import com.melmerio.l2.PayWave;

import ru.fenvavo.aisino_a90lib.helper.contactless.manager.ContactlessCallback;
import ru.fenvavo.aisino_a90lib.helper.contactless.manager.ContactlessCvm;
import ru.fenvavo.aisino_a90lib.helper.contactless.manager.ContactlessManager;
import ru.fenvavo.aisino_common.data.ApplicationId;
import ru.fenvavo.aisino_common.data.Outcome;
import ru.fenvavo.aisino_common.emv.EmvParamDataExternal;

public class ContactlessPaywaveManager implements ContactlessManager {
    @Override
    public int addEmvParams(EmvParamDataExternal params){
        PAYWAVE_TERM_PARAM paywave_term_param = new PAYWAVE_TERM_PARAM();
        // The params are read and then written back with the converter's changes, so untouched
        // fields keep their values. Both return codes are ignored.
        PayWave.PayWave_GetParam_Api(paywave_term_param);
        EmvParamExternalToPaywaveParamsConverter parameterConverter = new EmvParamExternalToPaywaveParamsConverter();
        parameterConverter.forward(params, paywave_term_param);
        PayWave.PayWave_SetParam_Api(paywave_term_param);
        return 0;
    }

    @Override
    public int dynamicInit(ContactlessCallback contactlessCallback) {
        return 0;
    }
    @Override
    public int staticInit() {
        return PayWave.PayWave_Init_Api();
    }
    @Override
    public int scripts(){
        return 0;
    }
    @Override
    public int addAid(ApplicationId app) {
        return PayWave.PayWave_AddApp_Api(new ApplicationIdToPaywaveAppListConverter().forward(app));
    }

    @Override
    public int clearAids() {
        PayWave.PayWave_ClearApp_Api();
        return 0;

    }

    @Override
    public int checkApplication(COMMON_PPSE_STATUS pXReaderStatus, boolean pollModePPSE, int wOutcome) {
        // The reader status is always passed, whatever the value of pollModePPSE.
        return PayWave.PayWave_SelectApp_Api(pXReaderStatus);
    }

    @Override
    public int cardPreProcess(byte[] COMMON_ATRData, byte[] pXReaderStatus, boolean pollModePPSE){
        if(pollModePPSE) {
            return PayWave.PayWave_PreProcess_Api(COMMON_ATRData, pXReaderStatus);
        } else{
            return PayWave.PayWave_PreProcess_Api(COMMON_ATRData, null);
        }
    }

    @Override
    public int preCvm(int[] kernel, int[] bStop, int[] wCVM_Method, int[] wOutcome, Outcome outcome){
        int result;
        result = PayWave.PayWave_InitApp_Api(kernel);
        if (result != 0) return result;
        // Logs the kernel id chosen by InitApp_Api before it is checked.
        Log.i("dw path:",String.format("%d",kernel[0]));
        // magstripe path is not supported here
        if(kernel[0]==2)  return -0x03f9;

        result = PayWave.PayWave_ReadAppData_Api();
        // The read failure -0x6f is rewritten as -0x2710, and any other non-zero code is returned
        // as is.
        if (result != 0) return result==-0x6f?-0x2710 : result;  //MSD -> TRY_ANOTHER_INTERFACE is return in ReadAppData_Api

        // On success bStop is always set to 1 and 0 is returned.
        bStop[0] = 1;
        return result;
    }

    @Override
    public int complete(int[] kernel, int[] bStop, int[] wCVM_Method, int[] wOutcome, Outcome outcome) {
        // Runs restrictions, offline data authentication and cardholder verification in that
        // order, and returns the first non-zero code. wCVM_Method and wOutcome are handed to the
        // verification call.
        int  result = PayWave.PayWave_ProcRestrictions_Api();
        if (result != 0) return result;

        result = PayWave.PayWave_OfflineDataAuth_Api();
        if (result != 0) return result;

        result = PayWave.PayWave_VerifyCardholder_Api(wCVM_Method,wOutcome);
        if (result != 0) return result;

        return result;
    }

    @Override
    public int sendIssuerResults(int issuerResponseResult, int kernelCvmResult, int kernelGACResult, int[] txnType) {
        // The issuer results and txnType go straight to the kernel, and its code is returned.
        return PayWave.PayWave_Completion_Api(issuerResponseResult, kernelCvmResult, kernelGACResult, txnType);
    }

    @Override
    public ContactlessCvm parseCvm(int[] CVM) {
        return new ContactlessCvmParserPaywave().parse(CVM);
    }

    @Override
    public String formatTag(String tag, String value) {
        return value;
    }
}
