package com.melmerio.l2;

/**
 * Stand-in for the terminal SDK's EMV_CAPK: one certification authority public key. Sizes as in the
 * project's EmvCapkVm.
 */
public class EMV_CAPK
{
    public byte[]   RID = new byte[5];
    public byte     KeyID;
    public byte     HashInd;
    public byte     ArithInd;
    public byte     ModulLen;
    public byte[]   Modul = new byte[248];
    public byte     ExponentLen;
    public byte[]   Exponent = new byte[3];
    public byte[]   ExpDate = new byte[3];      /* YYMMDD */
    public byte[]   CheckSum = new byte[20];    /* SHA-1 */
}
