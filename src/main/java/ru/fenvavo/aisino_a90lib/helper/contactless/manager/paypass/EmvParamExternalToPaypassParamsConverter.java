/*
 * Copies terminal capability fields from EmvParamDataExternal into a PAYPASS_TERM_PARAM supplied
 * by the caller, changing it in place. A null parameters object leaves it untouched.
 */
package ru.fenvavo.aisino_a90lib.helper.contactless.manager.paypass;

import com.melmerio.l2.PAYPASS_TERM_PARAM;
import com.melmerio.utils.CommonConvert;

import ru.fenvavo.aisino_common.emv.EmvParamDataExternal;

public class EmvParamExternalToPaypassParamsConverter {

    public void forward (EmvParamDataExternal parameters, PAYPASS_TERM_PARAM pays) {

        if(parameters == null){
            return ;
        }
        if (parameters.getExCapability() != null) {
            byte[] tmp = CommonConvert.hexStringToByte(parameters.getExCapability());
            System.arraycopy(tmp, 0, pays.ExCapability, 0, tmp.length);
        }
        if (parameters.getCapability() != null) {
            byte[] tmp = CommonConvert.hexStringToByte(parameters.getCapability());
            // Only bytes 0 and 2 of the capability are used, so it needs at least three bytes. For
            // example, "E0F8C8" gives E0 and C8.
            pays.CardDataInputCapability = tmp[0];
            pays.SecurityCapability = tmp[2];
        }
    }
}
