package com.melmerio.l2;

/** Stand-in for the terminal SDK's AmexCB: what the ExpressPay kernel asks of the app. */
public interface AmexCB {
    int DEKDET(int type, byte[] in, int inLen, byte[] out);

    int ReferProc();
}
