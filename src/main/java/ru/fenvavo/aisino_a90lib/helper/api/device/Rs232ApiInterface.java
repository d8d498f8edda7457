/*
 * Serial-port operations addressed by port number: open, close, configure line settings, send and
 * receive, and an emptiness check.
 */
package ru.fenvavo.aisino_a90lib.helper.api.device;

public interface Rs232ApiInterface {

	int PortOpen_Api(int comPort);

	int PortClose_Api(int comPort);

	int PortSetBaud_Api(int comPort, int baudRate, int dataBits, int parity, int stopBits);

	int PortSends_Api(int comPort, byte[] data, int len);

	/**
	 * Fills the caller's array with up to len bytes, waiting up to timeOut. Like the other calls
	 * here, it returns an int result.
	 */
	int PortRecv_Api(int comPort, byte[] data, int len, int timeOut);

	int PortIsEmpty(int comPort);
}
