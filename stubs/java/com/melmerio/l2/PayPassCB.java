package com.melmerio.l2;

/** Stand-in for the terminal SDK's PayPassCB: the PayPass kernel's data exchange callback. */
public interface PayPassCB {
    int DEKDET(int type, byte[] in, int inLen, byte[] out);
}
