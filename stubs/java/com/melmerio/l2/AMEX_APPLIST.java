package com.melmerio.l2;

/**
 * Stand-in for the terminal SDK's AMEX_APPLIST: per-AID settings of the ExpressPay kernel. Each
 * *Check byte switches on the check of its limit.
 */
public class AMEX_APPLIST
{
    public byte[]   AID = new byte[16];
    public byte     AidLen;
    public byte[]   Version = new byte[2];
    public byte     KernelID;
    public byte     KernelConfig;
    public byte     CVMLimitCheck;
    public int      CVMLimit;
    public byte     FloorLimitCheck;
    public int      FloorLimit;
    public byte     TransLimitCheck;
    public int      CLTransLimit;
    public byte[]   TACDenial = new byte[6];
    public byte[]   TACOnline = new byte[6];
    public byte[]   TACDefault = new byte[6];
}
