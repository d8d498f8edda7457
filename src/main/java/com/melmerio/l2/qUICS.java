/*
 * Declares the native entry points of the qUICS contactless kernel, which comes from the qUICS
 * library, along with constants for CVM and path results. Unlike AMEX and MIR, this class
 * registers no callback. Single values come back through int[] arguments such as result, dwCVM and
 * pCardStatus, or through the objects passed in.
 */
package com.melmerio.l2;

public class qUICS {
	public static final int QUICS_CVM_NO_CVM = 0x00;
	public static final int QUICS_CVM_SIGNATURE = 0x01;
	public static final int QUICS_CVM_ONLINE_PIN = 0x02;
	public static final int QUICS_PATH_PBOC = 0x01;
	public static final int QUICS_PATH_QUICS = 0x02;

	public native static int Init_Api();

	/**
	 * Java has no out-parameters, so int[] arguments act as slots the native side can write into.
	 */
	public native static int InitApp_Api(int[] result);

	public native static void ClearApp_Api();

	public native static int AddApp_Api(QUICS_APPLIST xApp);

	public native static int DelApp_Api(byte[] pbAID, int dwAIDLen);

	public native static int GetApp_Api(int dwIndex, QUICS_APPLIST xApp);

	public native static int ReadAppData_Api();

	public native static int OfflineDataAuth_Api();

	public native static int VerifyCardholder_Api(int[] dwCVM, int[] pCardStatus);

	public native static void SetParam_Api(QUICS_TERM_PARAM xTermParam);

	public native static void GetParam_Api(QUICS_TERM_PARAM xTermParam);

	public native static void SaveParam_Api(QUICS_TERM_PARAM xTermParam);

	public native static int GetBalance_Api(byte[] pbLogBalance);

	public native static int BuzzerLed();

	public native static int ReadLogRecord_Api(int dwRecNo);

	public native static int ReadELoadLogRecord_Api(int dwRecNo);

	public native static int GetLogItem_Api(int nMode, byte[] pbLogItem,
			int[] pdwLogItemLen);

	public native static int GetELoadLogItem_Api(int nMode, byte[] pbLogItem,
			int[] pdwLogItemLen);

	public native static int PreProcess_Api(byte[] pszTxnType, byte[] nDRL);

	public native static int SelectApp_Api(COMMON_PPSE_STATUS pxPPSEStatus,
			int isOnlyQuics);

	public native static int SelectAppForLog_Api(COMMON_PPSE_STATUS pxPPSEStatus);

	public native static String GetVersion_Api();

	static {
		// Binds the native methods at class initialization; a missing library throws
		// UnsatisfiedLinkError.
		System.loadLibrary("qUICS");
	}
}
