/*
 * Implements ContactlessManager by delegating to the static qUICS kernel API. A caller first runs
 * staticInit, then loads applications through addAid or clearAids and terminal parameters through
 * addEmvParams. It then takes a card through checkApplication, cardPreProcess, preCvm and
 * complete. Each multi-step method stops at the first nonzero kernel code and returns it, so 0
 * means every step succeeded. The kernel keeps its own state between calls, and this class holds
 * no fields.
 */
package ru.fenvavo.aisino_a90lib.helper.contactless.manager.quickpass;

import com.melmerio.l2.COMMON_PPSE_STATUS;
import com.melmerio.l2.QUICS_APPLIST;
import com.melmerio.l2.QUICS_TERM_PARAM;
import com.melmerio.l2.qUICS;

import ru.fenvavo.aisino_a90lib.enums.EmvCodes;
import ru.fenvavo.aisino_a90lib.helper.contactless.manager.ContactlessCallback;
import ru.fenvavo.aisino_a90lib.helper.contactless.manager.ContactlessCvm;
import ru.fenvavo.aisino_a90lib.helper.contactless.manager.ContactlessManager;
import ru.fenvavo.aisino_common.data.ApplicationId;
import ru.fenvavo.aisino_common.data.Outcome;
import ru.fenvavo.aisino_common.emv.EmvParamDataExternal;

public class ContactlessQuickpassManager implements ContactlessManager {
	@Override
	public int staticInit() {
		return qUICS.Init_Api();
	}

	@Override
	public int dynamicInit(ContactlessCallback contactlessCallback) {
		return 0;
	}

	@Override
	public int addAid(ApplicationId applicationId) {
		QUICS_APPLIST applist = new ApplicationIdToQuickpassAppListConverter().forward(applicationId);
		return qUICS.AddApp_Api(applist);
	}

	@Override
	public int clearAids() {
		qUICS.ClearApp_Api();
		return 0;
	}

	@Override
	public int addEmvParams(EmvParamDataExternal emvParamDataExternal) {
		// This is a read-modify-write: the current kernel parameters are fetched first, so fields
		// the converter leaves alone keep their values when written back.
		QUICS_TERM_PARAM quics_term_param = new QUICS_TERM_PARAM();
		qUICS.GetParam_Api(quics_term_param);
		EmvParamExternalToQuickpassParamsConverter converter = new EmvParamExternalToQuickpassParamsConverter();
		converter.forward(emvParamDataExternal, quics_term_param);
		qUICS.SetParam_Api(quics_term_param);
		return 0;
	}

	@Override
	public int checkApplication(COMMON_PPSE_STATUS commonPpseStatus, boolean isFallBack, int status) {
		// isFallBack is not passed on; only the PPSE status and the status value reach
		// SelectApp_Api.
		return qUICS.SelectApp_Api(commonPpseStatus, status);
	}

	@Override
	public int cardPreProcess(byte[] outBuf, byte[] newBuf, boolean isTrack) {
		int errCode;
		// The second buffer reaches the kernel only for track reads; otherwise null is passed.
		if (isTrack)
			errCode = qUICS.PreProcess_Api(outBuf, newBuf);
		else
			errCode = qUICS.PreProcess_Api(outBuf, null);
		return errCode;
	}

	@Override
	public int preCvm(int[] flagDataAuth, int[] cvmOut, int[] maxCamOut, int[] flagPinFree, Outcome outcome) {
		int errCode;
		errCode = qUICS.InitApp_Api(flagDataAuth);
		if (errCode != 0) {
			return errCode;
		}
		errCode = qUICS.ReadAppData_Api();
		if (errCode != 0) {
			return errCode;
		}
		// Fixed at 1, which parseCvm turns into Signature through ContactlessCvmParserQuickpass.
		cvmOut[0] = 1;
		return errCode;
	}

	@Override
	public int complete(int[] flagDataAuth, int[] cvmOut, int[] maxCvmOut, int[] flagPinFree, Outcome outcome) {
		int errCode;
		errCode = qUICS.OfflineDataAuth_Api();
		if (errCode != 0) {
			return errCode;
		}
		errCode = qUICS.VerifyCardholder_Api(maxCvmOut, flagPinFree);
		if (errCode != 0) {
			return errCode;
		}
		return errCode;
	}

	@Override
	public int scripts() {
		return 0;
	}

	@Override
	public int sendIssuerResults(int i, int issuerAuthorOut1, int issuerAuthorOut2, int[] isDepreciated) {
		// Any nonzero first argument becomes the ERR_EMV_DENIAL code; zero returns success.
		if (i != 0) {
			return EmvCodes.ERR_EMV_DENIAL.getCode();
		}

		return 0;
	}

	@Override
	public ContactlessCvm parseCvm(int[] CVMOut) {
		return new ContactlessCvmParserQuickpass().parse(CVMOut);
	}

	@Override
	public String formatTag(String tag, String value) {
		return value;
	}
}
