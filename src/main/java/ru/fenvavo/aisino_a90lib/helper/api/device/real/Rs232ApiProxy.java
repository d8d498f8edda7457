/*
 * Forwards serial-port calls to the static Rs232Api methods and returns each int result unchanged.
 * Port setup, open, close and empty checks write a debug line with the port and returned code.
 * Send and receive pass straight through without logging, so payload bytes do not reach the log.
 * Nothing here tracks port state or checks the order of calls.
 */
package ru.fenvavo.aisino_a90lib.helper.api.device.real;

import com.melmerio.trans.api.Rs232Api;

import ru.fenvavo.aisino_a90lib.AisinoController;
import ru.fenvavo.aisino_a90lib.helper.api.device.Rs232ApiInterface;

public class Rs232ApiProxy implements Rs232ApiInterface {

    private final static String TAG = "AisinoLibrary: " + Rs232ApiProxy.class.getSimpleName();

    @Override
    public int PortSetBaud_Api(int comPort, int baudRate, int dataBits, int parity, int stopBits) {
        int returned = Rs232Api.PortSetBaud_Api(comPort, baudRate, dataBits, parity, stopBits);
        // Only the port and baud rate go into the message; data bits, parity and stop bits reach
        // the library but are left out of the log.
        log(String.format("PortSetBaud_Api: Comport: %s, BaudRate: %s, Returns: %s", comPort, baudRate, returned));
        return returned;
    }

    @Override
    public int PortSends_Api(int comPort, byte[] data, int len) {
        return Rs232Api.PortSends_Api(comPort, data, len);
    }

    @Override
    public int PortClose_Api(int comPort) {
        int returned = Rs232Api.PortClose_Api(comPort);
        log(String.format("PortClose_Api: Comport: %s, Returns: %s", comPort, returned));
        return returned;
    }

    @Override
    public int PortOpen_Api(int comPort) {
        int returned = Rs232Api.PortOpen_Api(comPort);
        log(String.format("PortOpen_Api: Comport: %s, Returns: %s", comPort, returned));
        return returned;
    }

    @Override
    public int PortRecv_Api(int comPort, byte[] data, int len, int timeOut) {
        // data is the receive buffer handed to the library together with len and timeOut
        // unchanged; the return code is not logged.
        return Rs232Api.PortRecv_Api(comPort, data, len, timeOut);
    }

    @Override
    public int PortIsEmpty(int comPort) {
        int returned = Rs232Api.PortIsEmpty(comPort);
        log(String.format("PortIsEmpty: Comport: %s, Returns: %s", comPort, returned));
        return returned;
    }

    private void log(String message) {
        // Every logged call uses level "d" and this class's TAG, so all serial-port messages can
        // be filtered together.
        AisinoController.log("d", TAG, message);
    }
}
