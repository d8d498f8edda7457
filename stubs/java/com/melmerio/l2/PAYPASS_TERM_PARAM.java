package com.melmerio.l2;

/**
 * Stand-in for the terminal SDK's PAYPASS_TERM_PARAM: terminal settings of the PayPass kernel.
 */
public class PAYPASS_TERM_PARAM
{
    public byte     CardDataInputCapability;
    public byte     SecurityCapability;
    public byte[]   ExCapability = new byte[5];
}
