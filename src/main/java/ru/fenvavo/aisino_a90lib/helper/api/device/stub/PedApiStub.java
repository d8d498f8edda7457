/*
 * Stands in for the PED without hardware: every method returns 0 and leaves its arguments as they
 * were, so dataOut and macOut keep whatever the caller put in them.
 */
package ru.fenvavo.aisino_a90lib.helper.api.device.stub;

import ru.fenvavo.aisino_a90lib.helper.api.device.PedApiInterface;

public class PedApiStub implements PedApiInterface {

    @Override
    public int PEDWriteWKey_Api(int masterKeyIndex, int workKeyIndex, int mode, byte[] key) {
        return 0;
    }

    @Override
    public int PEDDes_Api(int keyIndex, int mode, int masterOrWorkingFlag, byte[] dataIn, int len, byte[] dataOut) {
        return 0;
    }

    @Override
    public int PEDMac_Api(int keyIndex, int mode, byte[] data, int len, byte[] macOut, int flagAlgorithm) {
        return 0;
    }
}
