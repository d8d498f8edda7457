/*
 * Connects Java to the native MIR contactless kernel in the MIR library and has the same shape as
 * AMEX: native methods for setup, the application table, terminal parameters and transaction
 * steps. DEKDET and ReferProc pass calls on to a MirCB held in one static field. setCallback must
 * run first, or those two methods throw NullPointerException.
 */
package com.melmerio.l2;

public class MIR {
	private static MirCB cb;

	public static final int MIR_CVM_NO_CVM = 0x00;
	public static final int MIR_CVM_SIGNATURE = 0x01;
	public static final int MIR_CVM_ONLINE_PIN = 0x02;
	public static final int MIR_CVM_MOBILE = 0x03;
	public static final int MIR_CVM_NA = 0x0F;
	public static final int MIR_PATH_PROCTOCOL1 = 0x01;
	public static final int MIR_PATH_PROCTOCOL2 = 0x02;

	public static void setCallback(MirCB cb) {
		MIR.cb = cb;
	}

	/**
	 * Returns the callback's result unchanged; the callback may write into pszComPort and pszPin,
	 * and the caller sees those writes.
	 */
	private static int DEKDET(int nWaitType, byte[] pszComPort, int nTimeOut,
			byte[] pszPin) {
		return cb.DEKDET(nWaitType, pszComPort, nTimeOut, pszPin);
	}

	public static int ReferProc() {
		return cb.ReferProc();
	}

	public native static int Init_Api();

	public native static void ClearApp_Api();

	public native static int AddApp_Api(MIR_APPLIST xApp);

	public native static int DelApp_Api(byte[] pbAID, int dwAIDLen);

	public native static int GetApp_Api(int dwIndex, MIR_APPLIST xApp);

	public native static int OfflineDataAuth_Api();

	public native static int ProcRestrictions_Api();

	public native static int RiskManagement_Api();

	public native static int InitApp_Api();

	public native static int ReadAppData_Api();

	/**
	 * Returns nothing, so any outcome reaches the caller only through the MIR_OUTCOME object
	 * passed in.
	 */
	public native static void Mir_GetOutcome_Api(MIR_OUTCOME outcome);

	public native static int TermActAnalyse_Api(int[] pdwLastAction);

	/**
	 * Gives back two results: an int return value and the result array, whose slot the native side
	 * can write into.
	 */
	public native static int SelectApp_Api(COMMON_PPSE_STATUS pxPPSEStatus,
			int[] result);

	public native static int VerifyCardholder_Api(int[] dwCVM);

	public native static void SetParam_Api(MIR_TERM_PARAM xTermParam);

	public native static void GetParam_Api(MIR_TERM_PARAM xTermParam);

	public native static void SaveParam_Api(MIR_TERM_PARAM xTermParam);

	public native static String GetCheckSum_Api();

	public native static String GetVersion_Api();

	public native static int PreProcess_Api(byte[] pszTxnType, byte[] nDRL);

	static {
		// Binds the native methods at class initialization; a missing library throws
		// UnsatisfiedLinkError.
		System.loadLibrary("MIR");
	}
}
