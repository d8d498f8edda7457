/*
 * Writes terminal capability and TPM capability bytes from EmvParamDataExternal into a
 * caller-supplied MIR_TERM_PARAM, converting hex strings with CommonConvert. A null source leaves
 * the target untouched. For TPM capability, the source's own string and a default built with
 * TpmCapabilities are both handed to RefactorUtils.getValueOrDefault.
 */
package ru.fenvavo.aisino_a90lib.helper.contactless.manager.mir;

import com.melmerio.l2.MIR_TERM_PARAM;
import com.melmerio.utils.CommonConvert;

import ru.fenvavo.aisino_a90lib.utils.RefactorUtils;
import ru.fenvavo.aisino_common.emv.EmvParamDataExternal;

public class EmvParamExternalToMirParamsConverter {
    public void forward(EmvParamDataExternal param, MIR_TERM_PARAM params) {

        if (param == null) return;

        if (param.getCapability() != null) {
            byte[] res = CommonConvert.hexStringToByte(param.getCapability());
            System.arraycopy(res, 0, params.TermCapability, 0, res.length);
        }
        // The default string is built on every call, before getValueOrDefault runs, because it is
        // an ordinary argument.
        byte[] tmpCap = CommonConvert.hexStringToByte(RefactorUtils.getValueOrDefault(param::getTPMCap, getTpmCapabilities()));
        System.arraycopy(tmpCap, 0, params.TPMCap, 0, tmpCap.length);

    }

    /**
     * Only onlinePinAllowed differs from the Builder defaults here; the other seven calls repeat
     * the values the Builder already starts with.
     */
    private String getTpmCapabilities() {
        TpmCapabilities tpmCapabilities = new TpmCapabilities.Builder()
                .onlinePinAllowed(true) // PIN supported
                .signatureAllowed(true) // Signature supported
                .cdCvmAllowed(true) // CDCVM supported
                .contactMode(true) // Contact interface supported
                .offlineOnly(false) // Tap on terminal results in online authorization request
                .delayedAuthorization(true) // Delayed authorization supported
                .atm(false) // ATM
                .unableToGoOnline(false) //Unable to go online
                .build();

        return tpmCapabilities.getHexString();
    }
}
