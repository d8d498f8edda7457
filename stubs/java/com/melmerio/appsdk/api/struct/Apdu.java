package com.melmerio.appsdk.api.struct;

/** Stand-in for the terminal SDK's Apdu: one command to the chip card and its reply. */
public class Apdu {
    public byte[] Command = new byte[4];
    public short Lc;
    public byte[] DataIn = new byte[300];
    public short Le;
    public byte EnableCancel;

    public byte readCardDataOk;
    public short lenOut;
    public byte[] dataOut = new byte[300];
    public byte sWA;
    public byte sWB;
}
