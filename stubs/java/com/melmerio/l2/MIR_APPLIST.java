package com.melmerio.l2;

/**
 * Stand-in for the terminal SDK's MIR_APPLIST: per-AID settings of the MIR kernel. Each *Check byte
 * switches on the check of its limit.
 */
public class MIR_APPLIST
{
    public byte[]   AID = new byte[16];
    public byte     AidLen;
    public byte[]   Version = new byte[2];
    public byte     KernelID;
    public byte     KernelConfig;
    public byte     NoCVMLimitCheck;
    public int      NoCVMLimit;
    public byte     FloorLimitCheck;
    public int      FloorLimit;
    public byte     CLCDCVMTransLimitCheck;
    public int      CLCDCVM_TransLimit;
    public byte     CLNOCDCVMTransLimitCheck;
    public int      CLNOCDCVM_TransLimit;
    public byte[]   TACDenial = new byte[6];
    public byte[]   TACOnline = new byte[6];
    public byte[]   TACDefault = new byte[6];
}
