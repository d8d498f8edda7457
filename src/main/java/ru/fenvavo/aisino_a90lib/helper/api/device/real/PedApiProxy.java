package ru.fenvavo.aisino_a90lib.helper.api.device.real;

import com.melmerio.trans.api.PedApi;

import ru.fenvavo.aisino_a90lib.helper.api.device.PedApiInterface;

public class PedApiProxy implements PedApiInterface{

    @Override
    public int PEDWriteWKey_Api(int i, int i1, int i2, byte[] bytes) {
        // Passes straight through to PedApi with no logging, so key bytes never reach the log.
        return PedApi.PEDWriteWKey_Api(i, i1, i2, bytes);
    }

    @Override
    public int PEDDes_Api(int i, int i1, int i2, byte[] bytes, int i3, byte[] bytes1) {
        return PedApi.PEDDes_Api(i, i1, i2, bytes, i3, bytes1);
    }

    @Override
    public int PEDMac_Api(int i, int i1, byte[] bytes, int i2, byte[] bytes1, int i3) {
        return PedApi.PEDMac_Api(i, i1, bytes, i2, bytes1, i3);
    }
}
