package com.melmerio.l2;

/**
 * Stand-in for the terminal SDK's QUICS_APPLIST: per-AID settings of the QuickPass kernel.
 */
public class QUICS_APPLIST
{
    public byte[]   AID = new byte[16];
    public byte     AidLen;
    public byte[]   Version = new byte[2];
    public int      CVMLimit;
    public int      TransLimit;
    public int      FloorLimit;
    public byte     bHasFloorLimit;
}
