package ru.fenvavo.aisino_a90lib.helper.api.device.stub;

import ru.fenvavo.aisino_a90lib.helper.api.device.Rs232ApiInterface;

public class Rs232ApiStub implements Rs232ApiInterface {

    @Override
    public int PortSetBaud_Api(int i, int i1, int i2, int i3, int i4) {
        return 0;
    }

    @Override
    public int PortSends_Api(int i, byte[] bytes, int i1) {
        return 0;
    }

    @Override
    public int PortClose_Api(int i) {
        return 0;
    }

    @Override
    public int PortOpen_Api(int i) {
        return 0;
    }

    /**
     * Reports 0 without touching the buffer, so a caller reading a received length gets nothing
     * back.
     */
    @Override
    public int PortRecv_Api(int i, byte[] bytes, int i1, int i2) {
        return 0;
    }

    @Override
    public int PortIsEmpty(int i) {
        return 0;
    }
}
