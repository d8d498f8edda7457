/*
 * Adapts the static MIR kernel API to the ContactlessManager interface; this object holds no
 * fields, and all kernel state lives behind the static MIR calls. Setup methods pass the callback,
 * terminal parameters and application entries to the kernel, translating project data with the
 * converters in this package. Card handling uses checkApplication, cardPreProcess and preCvm;
 * preCvm runs the kernel stages in a fixed order. getOutcome then copies the kernel outcome, and
 * sendIssuerResults reduces the online result to a code. Several methods return 0 without calling
 * the kernel.
 */
package ru.fenvavo.aisino_a90lib.helper.contactless.manager.mir;

import com.melmerio.l2.COMMON_PPSE_STATUS;
import com.melmerio.l2.MIR;
import com.melmerio.l2.MIR_APPLIST;
import com.melmerio.l2.MIR_OUTCOME;
import com.melmerio.l2.MIR_TERM_PARAM;

import ru.fenvavo.aisino_a90lib.enums.EmvCodes;
import ru.fenvavo.aisino_a90lib.helper.contactless.manager.ContactlessCallback;
import ru.fenvavo.aisino_a90lib.helper.contactless.manager.ContactlessCvm;
import ru.fenvavo.aisino_a90lib.helper.contactless.manager.ContactlessManager;
import ru.fenvavo.aisino_common.data.ApplicationId;
import ru.fenvavo.aisino_common.data.Outcome;
import ru.fenvavo.aisino_common.data.OutcomeMir;
import ru.fenvavo.aisino_common.emv.EmvParamDataExternal;

public class ContactlessMirManager implements ContactlessManager {
    @Override
    public int addEmvParams(EmvParamDataExternal params) {
        MIR_TERM_PARAM term_param = new MIR_TERM_PARAM();
        // Reading the current parameters first means fields the converter does not set keep the
        // kernel's existing values when written back; the method returns 0 whatever the kernel
        // calls report.
        MIR.GetParam_Api(term_param);

        EmvParamExternalToMirParamsConverter converter = new EmvParamExternalToMirParamsConverter();
        converter.forward(params, term_param);
        MIR.SetParam_Api(term_param);
        return 0;
    }

    @Override
    public int staticInit() {
        return MIR.Init_Api();
    }

    @Override
    public int dynamicInit(ContactlessCallback callback) {
        MIR.setCallback(callback);
        return 0;
    }

    @Override
    public int addAid(ApplicationId aid) {
        ApplicationIdToMirAppListConverter converter = new ApplicationIdToMirAppListConverter();
        MIR_APPLIST applist = converter.forward(aid);
        return MIR.AddApp_Api(applist);
    }

    @Override
    public int clearAids() {
        MIR.ClearApp_Api();
        return 0;
    }

    @Override
    public int checkApplication(COMMON_PPSE_STATUS status, boolean isAidSelected, int mode) {
        int[] keyEntryVal = new int[1];
        // When an AID is already selected, null is passed instead of the PPSE status.
        return MIR.SelectApp_Api(isAidSelected ? null : status, keyEntryVal);
    }

    @Override
    public int cardPreProcess(byte[] aid, byte[] issuer_option, boolean firstForEmv) {
        // The issuer option bytes reach the kernel only on the first pass for EMV; otherwise null
        // is sent in their place.
        return firstForEmv ?
                MIR.PreProcess_Api(aid, issuer_option) :
                MIR.PreProcess_Api(aid, null);
    }

    @Override
    public int preCvm(int[] f17, int[] f18, int[] cvm_param,
                      int[] terminal_action_analysis, Outcome outcome) {
        // Each kernel stage runs only if the previous one returned 0, and the first nonzero code
        // is returned at once; for example, a failing OfflineDataAuth_Api skips restrictions,
        // cardholder verification, risk management and action analysis.
        int result = MIR.InitApp_Api();
        if (result != 0) {
            return result;
        }
        result = MIR.ReadAppData_Api();
        if (result != 0) {
            return result;
        }
        result = MIR.OfflineDataAuth_Api();
        if (result != 0) {
            return result;
        }
        result = MIR.ProcRestrictions_Api();
        if (result != 0) {
            return result;
        }

        result = MIR.VerifyCardholder_Api(cvm_param);
        if (result != 0) {
            return result;
        }

        result = MIR.RiskManagement_Api();
        if (result != 0) {
            return result;
        }

        result = MIR.TermActAnalyse_Api(terminal_action_analysis);
        if (result != 0) {
            return result;
        }

        // f18[0] is set to 1 only after all seven stages succeed, so result is always 0 here.
        f18[0] = 1;

        return result;
    }

    @Override
    public ContactlessCvm parseCvm(int[] cvm) {
        return new ContactlessCvmParserMir().parse(cvm);
    }

    @Override
    public Outcome getOutcome() {
        MIR_OUTCOME outcome = new MIR_OUTCOME();
        // The kernel fills the new MIR_OUTCOME, and its four fields are copied one by one into the
        // returned OutcomeMir.
        MIR.Mir_GetOutcome_Api(outcome);

        OutcomeMir outcomeMir = new OutcomeMir();
        outcomeMir.setEI(outcome.EI);
        outcomeMir.setOPS(outcome.OPS);
        outcomeMir.setUI(outcome.UI);
        outcomeMir.setUIRS(outcome.UIRS);

        return outcomeMir;
    }

    @Override
    public int complete(int[] tvr, int[] tsi, int[] arpc, int[] action, Outcome outcome) {
        return 0;
    }

    @Override
    public String formatTag(String tag, String value) {
        // The value is returned exactly as given.
        return value;
    }

    @Override
    public int scripts() {
        return 0;
    }

    @Override
    public int sendIssuerResults(int online_result, int iss_script_resullt,
                                 int arc_result, int[] arc) {

        // Any nonzero online result, such as 1 or -1, becomes the ERR_EMV_DENIAL code; zero yields
        // 0.
        if (online_result != 0) return EmvCodes.ERR_EMV_DENIAL.getCode();
        return 0;
    }
}
