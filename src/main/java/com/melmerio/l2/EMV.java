/*
 * Wraps the native EMV contact kernel from the EMV library and adds three things on the Java side:
 * forwarders that hand kernel requests to the EMVCB set through setCallback, C-style byte-buffer
 * helpers, and PIN handling. A static flag picks one of two PIN-entry modes. In safe mode,
 * setOfflinePin stores the offline PIN in a 16-byte static buffer, before or during
 * cb.GetOfflineHolderPwd, and GetHolderPwd then copies it out. All this state is static and shared
 * by every caller.
 */
package com.melmerio.l2;

public class EMV
{
    private static EMVCB cb;

    public static final byte TYPE_CASH = 0x01;
    public static final byte TYPE_GOODS = 0x02;
    public static final byte TYPE_SERVICE = 0x04;
    public static final byte TYPE_CASHBACK = 0x08;
    public static final byte TYPE_INQUIRY = 0x0A;
    public static final byte TYPE_TRANSFER = 0x50;
    public static final byte TYPE_ADMINISTRATIVE = 0x28;
    public static final byte TYPE_PAYMENT = 0x14;

    public static final int EMV_GET_POSENTRYMODE = 0;
    public static final int EMV_GET_BATCHCAPTUREINFO = 1;
    public static final int EMV_GET_ADVICESUPPORTINFO = 2;

    /**
     * Carries the offline PIN from setOfflinePin to GetHolderPwd; it starts all zero, so it reads
     * as empty until a PIN is stored.
     */
    private static byte[] offlinePin = new byte[16];
    /**
     * False by default, which sends every PIN request straight to cb.GetHolderPwd.
     */
    private static boolean blSafeModeOfPinInput = false;

    public static void setSafeModeOfPinInput(boolean blSafeModeOfPinInput)
    {
        EMV.blSafeModeOfPinInput = blSafeModeOfPinInput;
    }

    public static void setCallback(EMVCB cb)
    {
        EMV.cb = cb;
    }
    public native static int	Init_Api();
    public native static int	InitApp_Api();
    public native static void	Clear_Api();
    public native static void	ClearApp_Api();
    public native static int	AddApp_Api(EMV_APPLIST xApp);
    public native static int	DelApp_Api(byte[] pbAID, int dwAIDLen);
    public native static int	GetApp_Api(int dwIndex, EMV_APPLIST xApp);
    public native static int	ReadAppData_Api();
    public native static int	OfflineDataAuth_Api();
    public native static int	ProcRestrictions_Api();
    public native static int	TermActAnalyse_Api(int[] pdwLastAction);
    public native static int	RiskManagement_Api();
    public native static int	SelectApp_Api(int dwTransAppType, int dwAppSelectType);
    public native static int	SelectAppForLog_Api();
    public native static int	VerifyCardholder_Api();
    public native static byte[]	GetKernelCheckSum_Api();
    public native static byte[]	GetConfigCheckSum_Api();
    public native static void 	GetParam_Api(EMV_TERM_PARAM xTermParam);
    public native static void	SetParam_Api(EMV_TERM_PARAM xTermParam);
    public native static void	SaveParam_Api(EMV_TERM_PARAM xTermParam);
    public native static int	Complete_Api(
            byte  Result,
            byte[] Script71,
            byte[] Script72,
            int	ScriptLen71,
            byte[] bICCRspData,
            int	ICCRspLen,
            byte[] bIssuerAuthData,
            int	IssAuthLen);
    public native static int	ReadLogRecord_Api(int dwRecNo);
    public native static int	GetLogItem_Api(int nMode, byte[] pbLogItem, int[] pdwLogItemLen);
    public native static int    GetScriptResult_Api(byte[] pbScriptRslt, int[] pdwScriptRsltLen);
    public native static String GetVersion_Api();
    
    
    public static native void 	SetTradeAmt_Api(byte[] pcAmount, byte[] pcOtherAmount);
    
    
    
    /**
     * Each private forwarder here passes its arguments straight to cb and throws
     * NullPointerException if no callback is set.
     */
    private static int WaitAppSel(int dwTimeout, byte[] pbAIDList, int dwAIDListItemNum)
    {
        return cb.WaitAppSel(dwTimeout, pbAIDList, dwAIDListItemNum);
    }
    private static void IoCtrl(int nMode, byte[] pBuffer)
    {
        cb.IoCtrl(nMode, pBuffer);
    }
    private static int HandleBeforeGPO()
    {
        return cb.HandleBeforeGPO();
    }
    private static int InputAmt(byte[] pcAmount, byte[] pcOtherAmount)
    {
        return cb.InputAmt(pcAmount, pcOtherAmount);
    }
    private static void VerifyPINOK()
    {
        cb.VerifyPINOK();
    }
    public static int GetSignature()
    {
        return cb.GetSignature();
    }

    /**
     * Picks one of three callback paths. Outside safe mode, the callback fills szPin itself. In
     * safe mode, a null szPin selects the online path, and the callback receives that null.
     */
    public static int GetHolderPwd(int nPinAlgr, int nTimeOut, byte[] szPin)
    {
        if(blSafeModeOfPinInput == false)
        {
            return cb.GetHolderPwd(nPinAlgr, nTimeOut, szPin);
        }
        // A non-null buffer in safe mode means an offline request: the callback only collects the
        // PIN, and the Java side copies it out afterwards.
        if(szPin != null)
        {
            int nResult;
            nResult = cb.GetOfflineHolderPwd(nPinAlgr, nTimeOut);
            // This copy must follow the callback, which may call setOfflinePin. Bytes up to the
            // first zero are copied, so {'1','2','3','4',0,...} writes four bytes and leaves the
            // rest of szPin untouched.
            strcpy(szPin, offlinePin);
            return nResult;
        }
        else
        {
            return cb.GetOnlineHolderPwd(nPinAlgr, nTimeOut, szPin);
        }
    }
    private static void GetAllAmt(byte[] pcAmount, int dwAuthAmtAttr, byte[] psOutAmount, byte[] pcOtherAmount)
    {
        cb.GetAllAmt(pcAmount, dwAuthAmtAttr, psOutAmount, pcOtherAmount);
    }
    private static void AdviceProc()
    {
        cb.AdviceProc();
    }
    private static int ReferProc()
    {
        return cb.ReferProc();
    }

    /**
     * Stores only the low eight bits of nValue, so 0x141 writes 0x41; an nSize past the array end
     * throws ArrayIndexOutOfBoundsException.
     */
    public static void memset(byte[] szBuffer, int nValue, int nSize)
    {
        for(int i=0;i<nSize;i++)
        {
            szBuffer[i] = (byte)nValue;
        }
    }
    
    /**
     * Does nothing if either array is null; otherwise both arrays must hold at least nSize bytes.
     */
    public static void memcpy(byte[] szTo, byte[] szFrom, int nSize)
    {
        if((szTo != null)&&(szFrom != null))
        {
            for(int i=0;i<nSize;i++)
            {
                szTo[i] = szFrom[i];
            }
        }
    }

    /**
     * Copies all of szFrom, so szTo must be at least as long.
     */
    public static void memcpy(byte[] szTo, byte[] szFrom)
    {
        if((szTo != null)&&(szFrom != null))
        {
            int nSize = szFrom.length;
            for(int i=0;i<nSize;i++)
            {
                szTo[i] = szFrom[i];
            }
        }
    }
    /**
     * Counts the bytes before the first zero, or returns the array length if there is none:
     * {0x31,0x32,0,0x33} and {0x31,0x32} both give 2, and null gives 0.
     */
    private static int strlen(byte[] szBuffer)
    {
        int i=0;
        if(szBuffer == null)
        {
            return 0;
        }
        while(szBuffer[i] != 0)
        {
            i++;
            if(i>=szBuffer.length)
            {
                break;
            }
        }
        return i;
    }

    /**
     * Writes no terminator, so bytes of szTo past the copied ones keep their old values.
     */
    public static void strcpy(byte[] szTo, byte[] szFrom)
    {
        if((szTo != null)&&(szFrom != null))
        {
            int nSize = strlen(szFrom);
            memcpy(szTo, szFrom, nSize);
        }
    }
    /**
     * A null argument only zeroes the first byte, which makes strlen read the stored PIN as empty.
     */
    public static void setOfflinePin(byte[] data)
    {
        if(data == null)
        {
            offlinePin[0] = 0;
            return;
        }
        int nLen = strlen(data);
        // Zeroing the whole buffer first leaves a terminator after the copy, which strcpy does not
        // write itself; storing four bytes after six leaves zeros from index 4 on.
        memset(offlinePin, 0, offlinePin.length);
        strcpy(offlinePin, data);
    }
    
    
    static
    {
        // Binds the native methods when the class initializes; a missing library fails
        // initialization with UnsatisfiedLinkError.
        System.loadLibrary("EMV");
    }
    
    
}
