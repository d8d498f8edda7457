package com.melmerio.l2;

/**
 * Stand-in for the terminal SDK's AMEX_TERM_PARAM: terminal settings of the ExpressPay kernel, with
 * its default dynamic limits.
 */
public class AMEX_TERM_PARAM
{
    public byte     ClCapbilities;
    public byte[]   EnhancedClCapbilities = new byte[4];
    public byte[]   TermCapability = new byte[3];
    public AMEX_SETS_DYNLIMITS DynDefultLimt = new AMEX_SETS_DYNLIMITS();
}
