package com.melmerio.l2;

/**
 * Per-AID contactless settings. Each b-prefixed byte switches on the check for its matching limit
 * field.
 */
public class PAYWAVE_APPLIST
{
    /* 基本信息 */
    public byte[]	AID = new byte[16];
    public byte     AidLen;

    /* CVMLimit (CTLS Entry Point Data) */
    public int   CVMLimit;

    /* TransLimit (CTLS Entry Point Data) */
    public int   TransLimit;

    /* FloorLimit (CTLS Entry Point Data) */
    public int   FloorLimit;

    public byte[]	TTQ = new byte[4];

    public byte     bTransLimitCheck ;
    public byte     bCVMLimitCheck;
    public byte     bFloorLimitCheck;
    public byte     bZeroAmtCheck;
    public byte     bStatusCheck;
    public byte     ZeroAmtCheckOpt;
    public byte     SelFlag;
    public byte[]	reserved = new byte[128];  //预留
    /**
     * Declared after reserved; keep this order so it matches the native layout.
     */
    public byte	bHasFloorLimit ;
    public int   TermFloorLimit;
    public byte bCLAppNotAllowed;
}
