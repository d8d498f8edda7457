package com.melmerio.l2;

/**
 * Stand-in for the terminal SDK's QUICS_TERM_PARAM: terminal settings of the QuickPass kernel.
 * Capability is replaced whole by its caller, so it is not final.
 */
public class QUICS_TERM_PARAM
{
    public byte[]   Capability = new byte[3];
    public byte[]   ExCapability = new byte[5];
    public byte[]   TTQ = new byte[4];
}
