package com.melmerio.l2;

/** Stand-in for the terminal SDK's CommonCB: what the common contactless layer asks of the app. */
public interface CommonCB {
    int GetDateTime(byte[] dateTime);

    int ReadSN(byte[] sn);

    int GetUnknowTLV(int tag, byte[] value, int len);
}
