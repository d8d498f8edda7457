/*
 * Drives the ExpressPay contactless kernel through static AMEX calls. Setup methods load terminal
 * parameters, the callback and application entries. A transaction then selects the application,
 * pre-processes the card and runs the fixed step chain in preCvm. Kernel status codes are returned
 * unchanged, with zero meaning success, and instances hold no state of their own.
 */
package ru.fenvavo.aisino_a90lib.helper.contactless.manager.expresspay;

import com.melmerio.l2.AMEX;
import com.melmerio.l2.AMEX_TERM_PARAM;
import com.melmerio.l2.COMMON_PPSE_STATUS;

import ru.fenvavo.aisino_a90lib.enums.EmvCodes;
import ru.fenvavo.aisino_a90lib.helper.contactless.manager.ContactlessCallback;
import ru.fenvavo.aisino_a90lib.helper.contactless.manager.ContactlessCvm;
import ru.fenvavo.aisino_a90lib.helper.contactless.manager.ContactlessManager;
import ru.fenvavo.aisino_common.data.ApplicationId;
import ru.fenvavo.aisino_common.data.Outcome;
import ru.fenvavo.aisino_common.emv.EmvParamDataExternal;

/**
 * Класс обмена данными с ядром ExpressPay (ядро L2).
 * {@inheritDoc}
 */
public class ContactlessExpresspayManager implements ContactlessManager {

    @Override
    public int addEmvParams(EmvParamDataExternal paramData) {
        AMEX_TERM_PARAM prm = new AMEX_TERM_PARAM();

        // Current kernel parameters are read first, so fields the converter leaves untouched keep
        // their kernel values when SetParam_Api writes the structure back.
        AMEX.GetParam_Api(prm);

        new EmvParamExternalToExpresspayParamsConverter().forward(paramData, prm);

        AMEX.SetParam_Api(prm);
        return 0;
    }

    @Override
    public int staticInit() {
        // Returns the kernel's own init status.
        return AMEX.Init_Api();
    }

    @Override
    public int dynamicInit(ContactlessCallback callback) {
        // The callback is handed to the kernel as it is, and the method reports 0.
        AMEX.setCallback(callback);
        return 0;
    }

    @Override
    public int addAid(ApplicationId applicationId) {
        // Each call converts and adds one AID entry; the entry's length, version and limit fields
        // must meet the rules noted in ApplicationIdToExpresspayAppListConverter.
        return AMEX.AddApp_Api(
                new ApplicationIdToExpresspayAppListConverter().forward(applicationId)
        );
    }

    @Override
    public int clearAids() {
        AMEX.ClearApp_Api();
        return 0;
    }

    @Override
    public int checkApplication(COMMON_PPSE_STATUS ppse, boolean isPIN, int supportEC) {
        // Selection uses only the PPSE status; the PIN and EC arguments do not take part.
        return AMEX.SelectApp_Api(ppse);
    }

    @Override
    public int cardPreProcess(byte[] disData, byte[] aid, boolean block) {
        // When block is set, the given AID is passed to pre-processing; otherwise null is passed
        // in its place.
        if (block) {
            return AMEX.PreProcess_Api(disData, aid);
        } else {
            return AMEX.PreProcess_Api(disData, null);
        }
    }


    @Override
    public int preCvm(int[] statIddata, int[] statIdReturn,
                      int[] stFinalData, int[] stFinaData, Outcome writableOutcome) {

        // The kernel steps run in a fixed order: application init, read data, offline
        // authentication, processing restrictions, cardholder verification, risk management, then
        // terminal action analysis. The first nonzero status stops the chain and is returned as it
        // is, so later steps never run after a failed one.
        int status = AMEX.InitApp_Api(statIddata);
        if (status != 0) {
            return status;
        }

        status = AMEX.ReadAppData_Api();
        if (status != 0) {
            return status;
        }

        status = AMEX.OfflineDataAuth_Api();
        if (status != 0) {
            return status;
        }

        status = AMEX.ProcRestrictions_Api();
        if (status != 0) {
            return status;
        }

        // stFinalData is handed to cardholder verification, and stFinaData to terminal action
        // analysis.
        status = AMEX.VerifyCardholder_Api(stFinalData);
        if (status != 0) {
            return status;
        }

        status = AMEX.RiskManagement_Api();
        if (status != 0) {
            return status;
        }

        status = AMEX.TermActAnalyse_Api(stFinaData);

        // statIdReturn[0] is set to 1 only when every step returns 0; on failure it keeps the
        // caller's value. The array must have at least one element.
        if (status == 0) {
            statIdReturn[0] = 1;
        }
        return status;
    }

    @Override
    public ContactlessCvm parseCvm(int[] cvmStatus) {
        // A null status gives Na; a zero-length array throws ArrayIndexOutOfBoundsException,
        // because the parser reads the first element.
        return new ContactlessCvmParserExpresspay().parse(cvmStatus);
    }

    @Override
    public int complete(int[] proStatus, int[] cardResStatus,
                        int[] stFinalData, int[] stFinaData, Outcome writableOutcome) {
        return 0;
    }

    @Override
    public String formatTag(String tag, String data) {
        // For this kernel the tag data is returned unchanged.
        return data;
    }

    @Override
    public int scripts() {
        return 0;
    }

    @Override
    public int sendIssuerResults(int CardRespFlag, int t9C, int icStLen, int[] icScriptReslut) {
        // The result depends only on CardRespFlag: any nonzero value gives the EMV denial code,
        // and zero gives success.
        if (CardRespFlag != 0) return EmvCodes.ERR_EMV_DENIAL.getCode();
        return 0;
    }
}
