/*
 * Forwards each PED key-writing, DES and MAC call unchanged to the static PedApi library methods
 * and returns their int result, with no logging or argument checks.
 */
package ru.fenvavo.aisino_a90lib.helper.api.device.real;

import com.melmerio.trans.api.PedApi;

import ru.fenvavo.aisino_a90lib.helper.api.device.PedApiInterface;

public class PedApiProxy implements PedApiInterface{

    @Override
    public int PEDWriteWKey_Api(int masterKeyIndex, int workKeyIndex, int mode, byte[] key) {
        return PedApi.PEDWriteWKey_Api(masterKeyIndex, workKeyIndex, mode, key);
    }

    @Override
    public int PEDDes_Api(int keyIndex, int mode, int masterOrWorkingFlag, byte[] dataIn, int len, byte[] dataOut) {
        // dataOut is the output buffer handed to the library, and the int result is the only
        // status this method reports.
        return PedApi.PEDDes_Api(keyIndex, mode, masterOrWorkingFlag, dataIn, len, dataOut);
    }

    @Override
    public int PEDMac_Api(int keyIndex, int mode, byte[] data, int len, byte[] macOut, int flagAlgorithm) {
        return PedApi.PEDMac_Api(keyIndex, mode, data, len, macOut, flagAlgorithm);
    }
}
