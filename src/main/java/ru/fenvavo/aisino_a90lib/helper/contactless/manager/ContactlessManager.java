/*
 * The contract each scheme-specific manager implements, covering a contactless transaction from
 * kernel setup through issuer results to completion. Most methods return an integer status code.
 * The int arrays passed to preCvm and complete are mutable, so an implementation can write results
 * into them for the caller.
 */
package ru.fenvavo.aisino_a90lib.helper.contactless.manager;

import com.melmerio.l2.COMMON_PPSE_STATUS;

import ru.fenvavo.aisino_common.data.ApplicationId;
import ru.fenvavo.aisino_common.data.Outcome;
import ru.fenvavo.aisino_common.emv.EmvParamDataExternal;

public interface ContactlessManager {
    int staticInit();

    int dynamicInit(ContactlessCallback cb);

    int addAid(ApplicationId applicationId);

    int clearAids();

    int addEmvParams(EmvParamDataExternal emvParams);

    int checkApplication(COMMON_PPSE_STATUS ppse, boolean shouldSelect, int status);

    int scripts();

    int cardPreProcess(byte[] Tags, byte[] AdditionalTags, boolean flag);

    ContactlessCvm parseCvm(int[] info);

    /**
     * Implementations that do not override this return null; ContactlessStubManager is one of
     * them.
     */
    default Outcome getOutcome() {
        return null;
    }

    int preCvm(int[] param, int[] out_flags, int[] cvm_info, int[] getcardholdertradelimit_flags, Outcome outcome);

    int sendIssuerResults(int mode, int r1, int r2, int[] iccOutput);

    int complete(int[] param, int[] out_flags, int[] cvm_info, int[] getcardholdertradelimit_flags, Outcome outcome);

    String formatTag(String tag, String value);
}
