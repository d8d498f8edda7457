package com.melmerio.l2;

/**
 * Stand-in for the terminal SDK's COMMON_PPSE_STATUS: the answer to the PPSE selection, filled by
 * the kernel.
 */
public class COMMON_PPSE_STATUS
{
    public int      retCode;
    public byte[]   SW = new byte[2];
    public byte[]   FCITemplate = new byte[256];
}
