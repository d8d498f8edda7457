package com.melmerio.l2;

/** Stand-in for the terminal SDK's MirCB: what the MIR kernel asks of the app. */
public interface MirCB {
    int DEKDET(int type, byte[] in, int inLen, byte[] out);

    int ReferProc();
}
