/*
 * Routes the ExComm library's RS-232 callbacks through an Rs232ApiProxy bound to one port, and
 * exposes direct open, close, baud and empty-check calls on that proxy. initSerial registers the
 * callbacks with the port and read timeout, then closes and reopens the port.
 */
package ru.fenvavo.aisino_a90lib.helper.pinpad;

import com.melmerio.trans.api.ExComm;
import com.melmerio.utils.ByteUtils;

import ru.fenvavo.aisino_a90lib.helper.api.device.Rs232ApiInterface;
import ru.fenvavo.aisino_a90lib.helper.api.device.real.Rs232ApiProxy;

/**
 * pinpad
 * */
public class ExSerialComm {

    private Rs232ApiInterface rs232Api = new Rs232ApiProxy();

    public void initSerial(int port, int readTimeout) {
        setInterchangeCallback(port, readTimeout);
        rs232Api.PortClose_Api(port);
        rs232Api.PortOpen_Api(port);
    }

    private void setInterchangeCallback(final int comport, final int readTimeout) {

        ExComm.setRs232Oper(new ExComm.IRs232Oper() {

            @Override
            public int portSends(byte[] array, int length) {
                // Copies exactly length bytes so PortSends_Api gets a buffer trimmed to the send
                // size even if the caller's array is larger.
                byte[] buffer = new byte[length];
                ByteUtils.memcpy(buffer, array, length);
                return rs232Api.PortSends_Api(comport, buffer, length);
            }

            @Override
            public int portRecvs(byte[] array, int length) {
                // Every read uses the timeout captured when initSerial ran, not a per-call value.
                return rs232Api.PortRecv_Api(comport, array, length, readTimeout);
            }

            @Override
            public int portSetBaud(int baud, int dataBits, int check, int stopBits) {
                return rs232Api.PortSetBaud_Api(comport, baud, dataBits, check, stopBits);
            }
        });
    }

    public int setBaudRate(int port, int baudRate) {
        // Fixed at 8 data bits, check value 0 and 1 stop bit; only the baud rate varies.
        return rs232Api.PortSetBaud_Api(port, baudRate, 8, 0, 1);
    }

    public int openPort(int port) {
        return rs232Api.PortOpen_Api(port);
    }

    public void closePort(int port) {
        try {
            rs232Api.PortClose_Api(port);
        } catch (Throwable e) {
            e.printStackTrace();
        }

    }

    /**
     * Returns -1 when PortIsEmpty throws; like closePort, it prints and swallows any Throwable.
     */
    public int isEmpty(int port) {
        try {
            return rs232Api.PortIsEmpty(port);
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return -1;
    }
}
