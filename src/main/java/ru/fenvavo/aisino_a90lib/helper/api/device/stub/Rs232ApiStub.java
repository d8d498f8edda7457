/*
 * Serial-port implementation without hardware: every call does nothing and returns 0. PortRecv_Api
 * leaves data unchanged while still reporting 0, so a caller reading the buffer gets its own
 * earlier contents back.
 */
package ru.fenvavo.aisino_a90lib.helper.api.device.stub;

import ru.fenvavo.aisino_a90lib.helper.api.device.Rs232ApiInterface;

public class Rs232ApiStub implements Rs232ApiInterface {

    @Override
    public int PortSetBaud_Api(int comPort, int baudRate, int dataBits, int parity, int stopBits) {
        return 0;
    }

    @Override
    public int PortSends_Api(int comPort, byte[] data, int len) {
        return 0;
    }

    @Override
    public int PortClose_Api(int comPort) {
        return 0;
    }

    @Override
    public int PortOpen_Api(int comPort) {
        return 0;
    }

    @Override
    public int PortRecv_Api(int comPort, byte[] data, int len, int timeOut) {
        return 0;
    }

    @Override
    public int PortIsEmpty(int comPort) {
        return 0;
    }
}
