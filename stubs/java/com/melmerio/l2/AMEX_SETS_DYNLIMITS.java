package com.melmerio.l2;

/**
 * Stand-in for the terminal SDK's AMEX_SETS_DYNLIMITS: one set of ExpressPay dynamic limits;
 * Checked switches it on.
 */
public class AMEX_SETS_DYNLIMITS
{
    public byte     Checked;
    public int      FloorLimit;
    public int      CLTransLimit;
    public int      CVMLimit;
}
