/*
 * Copies contactless terminal settings from EmvParamDataExternal into a PAYWAVE_TERM_PARAM
 * supplied by the caller, changing it in place. A null parameters object leaves it untouched. Each
 * value is set only when present and is written identically to both the CA_ and CB_ variants.
 */
package ru.fenvavo.aisino_a90lib.helper.contactless.manager.paywave;

import com.melmerio.l2.PAYWAVE_TERM_PARAM;
import com.melmerio.utils.CommonConvert;

import ru.fenvavo.aisino_common.emv.EmvParamDataExternal;

public class EmvParamExternalToPaywaveParamsConverter {

    public void forward (final EmvParamDataExternal parameters, PAYWAVE_TERM_PARAM paws) {

        if(parameters == null){
            return ;
        }
        if (parameters.getTermTransQuali() != null) {
            // The TTQ hex string is BCD-packed and copied into all three TTQ arrays, so "36000000"
            // gives 4 bytes. Output longer than a target array throws.
            byte[] tmp = CommonConvert.ascStringToBCD(parameters.getTermTransQuali());
            System.arraycopy(tmp, 0, paws.TTQ, 0, tmp.length);
            System.arraycopy(tmp, 0, paws.CA_TTQ, 0, tmp.length);
            System.arraycopy(tmp, 0, paws.CB_TTQ, 0, tmp.length);
        }

        if (parameters.getcL_FloorLimit() != null) {
            // Each present limit also sets its matching check flag. Absent limits leave the
            // existing flag and value as they were read from the kernel.
            paws.CA_bFloorLimitCheck = 1;
            paws.CB_bFloorLimitCheck = 1;
            paws.CA_FloorLimit = parameters.getcL_FloorLimit().intValue();
            paws.CB_FloorLimit = parameters.getcL_FloorLimit().intValue();
        }
        if (parameters.getcL_TransLimit() != null) {
            paws.CA_bTransLimitCheck = 1;
            paws.CB_bTransLimitCheck = 1;
            paws.CA_TransLimit = parameters.getcL_TransLimit().intValue();
            paws.CB_TransLimit = parameters.getcL_TransLimit().intValue();
        }
        if (parameters.getcL_CVMLimit() != null) {
            paws.CA_bCVMLimitCheck = 1;
            paws.CB_bCVMLimitCheck = 1;
            paws.CA_CVMLimit = parameters.getcL_CVMLimit().intValue();
            paws.CB_CVMLimit = parameters.getcL_CVMLimit().intValue();
        }
    }
}
