/*
 * Copies optional terminal settings from EmvParamDataExternal onto an existing QUICS_TERM_PARAM. A
 * null source or a null field leaves the target unchanged.
 */
package ru.fenvavo.aisino_a90lib.helper.contactless.manager.quickpass;

import com.melmerio.l2.QUICS_TERM_PARAM;
import com.melmerio.utils.CommonConvert;

import ru.fenvavo.aisino_common.emv.EmvParamDataExternal;

public class EmvParamExternalToQuickpassParamsConverter {
	public void forward(EmvParamDataExternal emvParamDataExternal, QUICS_TERM_PARAM params) {
		if (emvParamDataExternal == null) {
			return;
		}

		if (emvParamDataExternal.getExCapability() != null) {
			byte[] data = CommonConvert.hexStringToByte(emvParamDataExternal.getExCapability());
			// The bytes are copied into the existing ExCapability array from index 0. Bytes past
			// the decoded length keep their earlier values, and a longer input throws.
			System.arraycopy(data, 0, params.ExCapability, 0, data.length);
		}

		if (emvParamDataExternal.getCapability() != null) {
			// Unlike the other two fields, Capability is replaced by the decoded array itself.
			params.Capability = CommonConvert.hexStringToByte(emvParamDataExternal.getCapability());
		}

		if (emvParamDataExternal.getTermTransQuali() != null) {
			byte[] data = CommonConvert.ascStringToBCD(emvParamDataExternal.getTermTransQuali());
			// TTQ is filled the same way as ExCapability, from the BCD conversion instead of hex
			// decoding.
			System.arraycopy(data, 0, params.TTQ, 0, data.length);
		}
	}
}
