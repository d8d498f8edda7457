package com.melmerio.trans.api;

/**
 * Stand-in for the terminal SDK's ContactlessApi: the security memory, a byte store. 0 = done,
 * -1 = outside the memory.
 */
public class ContactlessApi {

    private static final byte[] securityMemory = new byte[4096];

    public static synchronized int writeSecurityMem_Api(int offset, byte[] data, int len) {
        if (offset < 0 || offset + len > securityMemory.length) {
            return -1;
        }
        System.arraycopy(data, 0, securityMemory, offset, len);
        return 0;
    }

    public static synchronized int readSecurityMem_Api(int offset, byte[] out, int len) {
        if (offset < 0 || offset + len > securityMemory.length) {
            return -1;
        }
        System.arraycopy(securityMemory, offset, out, 0, len);
        return 0;
    }
}
