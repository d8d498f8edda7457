package com.melmerio.trans.api;

/**
 * Stand-in for the terminal SDK's Rs232Api, the terminal's serial ports. The ports open and take
 * what is sent (0 = done); nothing is attached to them, so nothing arrives.
 */
public class Rs232Api {

    public static int PortOpen_Api(int port) {
        return 0;
    }

    public static int PortClose_Api(int port) {
        return 0;
    }

    public static int PortSetBaud_Api(int port, int baudRate, int dataBits, int parity, int stopBits) {
        return 0;
    }

    public static int PortSends_Api(int port, byte[] data, int len) {
        return 0;
    }

    /** The number of bytes received: none. */
    public static int PortRecv_Api(int port, byte[] data, int len, int timeoutMs) {
        return 0;
    }

    /** 1: the receive buffer is empty. */
    public static int PortIsEmpty(int port) {
        return 1;
    }
}
