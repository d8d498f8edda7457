/*
 * Acts as a ContactlessManager that does no work. Its integer methods report 0 except
 * checkApplication, parseCvm and formatTag return null, and getOutcome keeps the interface default
 * of null. Of the two factory overloads, only the one keyed by ContactlessApplicationType returns
 * it, through its default branch.
 */
package ru.fenvavo.aisino_a90lib.helper.contactless.manager;

import com.melmerio.l2.COMMON_PPSE_STATUS;

import ru.fenvavo.aisino_common.data.ApplicationId;
import ru.fenvavo.aisino_common.data.Outcome;
import ru.fenvavo.aisino_common.emv.EmvParamDataExternal;

public class ContactlessStubManager implements ContactlessManager {
    @Override
    public int staticInit() {
        return 0;
    }

    @Override
    public int dynamicInit(ContactlessCallback cb) {
        return 0;
    }

    @Override
    public int addAid(ApplicationId applicationId) {
        return 0;
    }

    @Override
    public int clearAids() {
        return 0;
    }

    @Override
    public int addEmvParams(EmvParamDataExternal emvParams) {
        return 0;
    }

    /**
     * This is the only status here other than 0. The value -4 matches no
     * ContactlessSelectApplicationsCode constant, so passing it to that enum's getByCode gives
     * Failed.
     */
    @Override
    public int checkApplication(COMMON_PPSE_STATUS ppse, boolean shouldSelect, int status) {
        return -4;
    }

    @Override
    public int scripts() {
        return 0;
    }

    @Override
    public int cardPreProcess(byte[] Tags, byte[] AdditionalTags, boolean flag) {
        return 0;
    }

    @Override
    public ContactlessCvm parseCvm(int[] info) {
        return null;
    }

    @Override
    public int preCvm(int[] param, int[] out_flags, int[] cvm_info, int[] getcardholdertradelimit_flags, Outcome outcome) {
        return 0;
    }

    @Override
    public int sendIssuerResults(int mode, int r1, int r2, int[] iccOutput) {
        return 0;
    }

    @Override
    public int complete(int[] param, int[] out_flags, int[] cvm_info, int[] getcardholdertradelimit_flags, Outcome outcome) {
        return 0;
    }

    @Override
    public String formatTag(String tag, String value) {
        return null;
    }
}
