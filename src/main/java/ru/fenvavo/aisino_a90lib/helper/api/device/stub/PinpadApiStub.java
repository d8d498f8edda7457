/*
 * Pinpad implementation without hardware: the power calls do nothing, setting the baud reports 0,
 * and reading the serial number fills in a fixed 15-byte value.
 */
package ru.fenvavo.aisino_a90lib.helper.api.device.stub;

import ru.fenvavo.aisino_a90lib.helper.api.device.PinpadApiInterface;

public class PinpadApiStub implements PinpadApiInterface {

    public static final byte[] SERIAL_NUMBER = {0x01,0x01,0x01,0x01,0x01,0x01,0x01,0x01,0x01,0x01,0x01,0x01,0x01,0x01,0x01};

    @Override
    public int PPSetBaude_Api(int baudRate) {
        return 0;
    }

    @Override
    public void PPPowerOn_Api() {

    }

    @Override
    public void PPPowerOff_Api() {

    }

    @Override
    public int PPReadPinPadSn_Api(byte[] serialNumber) {
        // serialNumber must be non-null and hold at least 15 bytes, or System.arraycopy throws.
        System.arraycopy(SERIAL_NUMBER,0,serialNumber,0,SERIAL_NUMBER.length);
        return 0;
    }
}
