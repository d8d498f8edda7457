package com.melmerio.l2;

/**
 * Stand-in for the terminal SDK's PAYPASS_APPLIST: per-AID settings of the PayPass kernel.
 */
public class PAYPASS_APPLIST
{
    public byte[]   AID = new byte[16];
    public byte     AidLen;
    public byte[]   Version = new byte[2];
    public byte[]   uDOL = new byte[128];
    public byte     KernelID;
    public byte     KernelConfig;
    public byte[]   MagStripeAVN = new byte[2];
    public byte[]   RiskManData = new byte[9];   /* length byte, then the data */
    public int      CVMLimit;
    public int      FloorLimit;
    public int      TransLimitNoODCVM;
    public int      TransLimitODCVM;
    public byte     MagCVMCapabilityCVM;
    public byte     MagCVMCapabilityNoCVM;
    public byte     CVMCapabilityCVM;
    public byte     CVMCapabilityNoCVM;
    public byte[]   TACDenial = new byte[6];
    public byte[]   TACOnline = new byte[6];
    public byte[]   TACDefault = new byte[6];
}
