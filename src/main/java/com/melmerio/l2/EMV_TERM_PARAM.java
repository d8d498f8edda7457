/*
 * Plain mutable holder of terminal settings, passed to EMV's GetParam_Api, SetParam_Api and
 * SaveParam_Api; each array gets a fixed length when the object is constructed.
 */
package com.melmerio.l2;

public class EMV_TERM_PARAM {

    public byte ForceOnline;

    public byte GetDataPIN;

    public byte SupportPSESel;

    public byte bSupportAccTypeSel;

    public byte bCheckBlacklist;

    public byte[]	Capability = new byte[3];

    public byte[]	ExCapability = new byte[5] ;

    public byte[]	reserved = new byte[128] ;
}
