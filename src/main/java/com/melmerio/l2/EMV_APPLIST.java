package com.melmerio.l2;

/**
 * Field order and the fixed array sizes should match what the native kernel expects when it copies
 * this object; keep the lengths as they are.
 */
public class EMV_APPLIST
{

        /**
         * Only the first AidLen bytes are meaningful.
         */
        public byte[]	AID= new byte[16];
        public byte	AidLen;
        public int	Threshold;				/* Bias Random Selection */
        public byte	TargetPer;				/* Target Percentage to be used for Random Selection */
        public byte	MaxTargetPer;			/* Max Target Percentage to be used for Biased Random Selection */
        public byte	RandTransSel;			/* Randomly selected */
        public byte	VelocityCheck;
        public int	FloorLimit;
        public byte[]	Version= new byte[2];
        /**
         * Each terminal action code is 5 bytes in EMV; a 6-byte array leaves room for the extra
         * byte.
         */
        public byte[]	TACDenial= new byte[6];
        public byte[]	TACOnline= new byte[6];
        public byte[]	TACDefault= new byte[6];
        public byte[]	dDOL = new byte[128];
        public byte[]	tDOL = new byte[128];
        public byte	FloorLimitCheck;
        public byte	SelFlag;
        public byte[]	RiskManData = new byte[9];
        public byte[]	reserved = new byte[128];

}
