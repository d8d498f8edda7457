package com.melmerio.l2;

/**
 * Stand-in for the terminal SDK's COMMON_TERMINAL_PARAM: terminal data shared by the contactless
 * kernels, read with GetParam_Api and applied with SetParam_Api. Text fields are ASCII, codes are
 * packed BCD.
 */
public class COMMON_TERMINAL_PARAM
{
    public byte     TransType;
    public byte     TerminalType;
    public byte     TransCurrExp;
    public byte     ReferCurrExp;
    public byte[]   MerchId = new byte[15];
    public byte[]   MerchName = new byte[128];
    public byte[]   TermId = new byte[8];
    public byte[]   CountryCode = new byte[2];
    public byte[]   TransCurrCode = new byte[2];
    public byte[]   ReferCurrCode = new byte[2];
}
