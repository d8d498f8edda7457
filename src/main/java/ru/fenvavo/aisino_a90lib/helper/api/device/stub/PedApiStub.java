package ru.fenvavo.aisino_a90lib.helper.api.device.stub;

import ru.fenvavo.aisino_a90lib.helper.api.device.PedApiInterface;

public class PedApiStub implements PedApiInterface {

    /**
     * Every PED call reports 0 and writes nothing, so output buffers keep whatever the caller put
     * in them.
     */
    @Override
    public int PEDWriteWKey_Api(int i, int i1, int i2, byte[] bytes) {
        return 0;
    }

    @Override
    public int PEDDes_Api(int i, int i1, int i2, byte[] bytes, int i3, byte[] bytes1) {
        return 0;
    }

    @Override
    public int PEDMac_Api(int i, int i1, byte[] bytes, int i2, byte[] bytes1, int i3) {
        return 0;
    }
}
