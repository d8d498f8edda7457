/*
 * Copies capability settings from the external parameter object into an EMV_TERM_PARAM and sets
 * two fixed flags. A null source leaves the destination untouched, and that includes the fixed
 * flags.
 */
package ru.fenvavo.aisino_a90lib.helper.contact;

import com.melmerio.l2.EMV_TERM_PARAM;
import com.melmerio.utils.CommonConvert;

import ru.fenvavo.aisino_common.emv.EmvParamDataExternal;

public class EmvParamExternalToEMVParamsConverter {

    public void forward(EmvParamDataExternal sourceParam, EMV_TERM_PARAM destinationParam) {

        if(sourceParam == null){
            return;
        }

        if(sourceParam.getExCapability() != null) {
            byte[] exCapability = CommonConvert.hexStringToByte(sourceParam.getExCapability());
            // The bytes are copied into the existing ExCapability array, so the decoded hex must
            // not be longer than it; Capability instead gets a new array.
            System.arraycopy(exCapability, 0, destinationParam.ExCapability, 0, exCapability.length);
        }

        if(sourceParam.getCapability() != null) {
            destinationParam.Capability = CommonConvert.hexStringToByte(sourceParam.getCapability());
        }


        /** set fixed */
        destinationParam.GetDataPIN = 0x01;
        destinationParam.SupportPSESel = 0x01;


    }
}
