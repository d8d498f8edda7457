/*
 * Connects Java to the native AMEX contactless kernel in the AMEX library. Native methods cover
 * setup, the application and dynamic-limit tables, terminal parameters and the transaction steps.
 * Two static methods pass calls on to the AmexCB object that setCallback stores in one
 * process-wide field. setCallback must run before either of those methods, and a later call
 * replaces the earlier handler.
 */
package com.melmerio.l2;

public class AMEX {
    /**
     * Null until setCallback runs; DEKDET and ReferProc use it without a check, so calling them
     * earlier throws NullPointerException.
     */
    private static AmexCB cb;

    public static final int AMEX_CVM_NO_CVM = 0x00;
    public static final int AMEX_CVM_SIGNATURE = 0x01;
    public static final int AMEX_CVM_ONLINE_PIN = 0x02;
    public static final int AMEX_CVM_MOBILE = 0x03;
    public static final int AMEX_CVM_NA = 0x0F;

    public static final int AMEX_PATH_MCHIP = 0x01;
    public static final int AMEX_PATH_MAGSTRIPE = 0x02;

    public static void setCallback(AmexCB cb) {
        AMEX.cb = cb;
    }

    /**
     * Passes its arguments unchanged to the callback and returns its result; pszComPort and pszPin
     * are passed by reference, so the caller sees anything the callback writes into them.
     */
    private static int DEKDET(int nWaitType, byte[] pszComPort, int nTimeOut, byte[] pszPin)
    {
        return cb.DEKDET(nWaitType, pszComPort, nTimeOut, pszPin);
    }

    public static int ReferProc()
    {
        return cb.ReferProc();
    }

    public native static int	Init_Api();
    public native static void	ClearApp_Api();
    public native static int	AddApp_Api(AMEX_APPLIST xApp);
    public native static int	DelApp_Api(byte[] pbAID, int dwAIDLen);
    public native static int	GetApp_Api(int dwIndex, AMEX_APPLIST xApp);
    public native static int	ReadAppData_Api();
    /**
     * Java has no out-parameters, so int[] arguments like pdwSelect are slots the native side can
     * write a value into.
     */
    public native static int	InitApp_Api(int[] pdwSelect);
    public native static int	OfflineDataAuth_Api();
    public native static int	ProcRestrictions_Api();
    public native static int	RiskManagement_Api();
    public native static int 	TermActAnalyse_Api(int[] pdwLastAction);
    public native static int	SelectApp_Api(COMMON_PPSE_STATUS pxPPSEStatus);
    public native static int    VerifyCardholder_Api(int[] dwCVM);
    public native static void	SetParam_Api(AMEX_TERM_PARAM xTermParam);
    public native static void	GetParam_Api(AMEX_TERM_PARAM xTermParam);
    public native static void	SaveParam_Api(AMEX_TERM_PARAM xTermParam);
    public native static int    AddDynLimit_Api(int dwIndex, AMEX_SETS_DYNLIMITS xDynLimit);
    public native static int    DelDynLimit_Api(int dwIndex);
    public native static int    GetDynLimit_Api(int dwIndex, AMEX_SETS_DYNLIMITS xDynLimit);
    public native static int    AddDefaultDynLimit_Api(AMEX_SETS_DYNLIMITS xDynLimit);
    public native static int    ClearDynLimit_Api();
    public native static String GetCheckSum_Api();
    public native static int	PreProcess_Api(byte[] pszTxnType, byte[] nDRL);
    public native static int	GetTrack1_Api(byte[] pszTrack1Buff, int[] pnTrack1Len);
    public native static int	GetTrack2_Api(byte[] pszTrack2Buff, int[] pnTrack2Len);
    public native static String GetVersion_Api();
    
    static
    {
        // Binds the native methods when the class initializes; if the library is not found,
        // initialization fails with UnsatisfiedLinkError.
        System.loadLibrary("AMEX");
    }
}
