/*
 * Mutable holder of contactless terminal settings. It starts with a base TTQ, then two groups of
 * limit and check fields prefixed CA_ and CB_, each with its own TTQ and a flag for whether a
 * floor limit is present. Blacklist and DRL switches come last. No field is checked here, and
 * every array has a fixed length set at construction.
 */
package com.melmerio.l2;

public class PAYWAVE_TERM_PARAM {

    public byte[]       TTQ = new byte[4];

    /*  10.	CA TTQ */
    public byte     CA_bCVMLimitCheck;
    public int	 CA_CVMLimit;
    public byte 	CA_bTransLimitCheck ;
    public int   CA_TransLimit;
    public byte 	CA_bFloorLimitCheck;
    public int   CA_FloorLimit;
    public byte 	CA_bZeroAmtCheck;
    public byte 	CA_bStatusCheck;
    public byte 	CA_ZeroAmtCheckOpt;
    public byte  CA_TTQ[] = new byte[4];
    public byte  CA_bHasFloorLimit ;


    /*  20.	CB TTQ */
    public byte 	CB_bCVMLimitCheck;
    public int	CB_CVMLimit;
    public byte 	CB_bTransLimitCheck ;
    public int   CB_TransLimit;
    public byte 	CB_bFloorLimitCheck;
    public int   CB_FloorLimit;
    public byte 	CB_bZeroAmtCheck;
    public byte 	CB_bStatusCheck;
    public byte 	CB_ZeroAmtCheckOpt;
    public byte  CB_TTQ[] = new byte[4];
    public byte  CB_bHasFloorLimit ;

    /* Terminal Parameters */
    public byte     bCheckBlacklist;

    public byte 	bDRL;					/* DRL support */
    public byte 	bCashDRL;				/* DRL of Cash Transaction */
    public byte 	bCashbackDRL;			/* DRL of Cashback Transaction */

    public byte[]	reserved = new byte[128] ;

}
