package com.melmerio.l2;

/**
 * Stand-in for the terminal SDK's MIR_TERM_PARAM: terminal settings of the MIR kernel.
 */
public class MIR_TERM_PARAM
{
    public byte[]   TermCapability = new byte[3];
    public byte[]   TPMCap = new byte[2];
}
