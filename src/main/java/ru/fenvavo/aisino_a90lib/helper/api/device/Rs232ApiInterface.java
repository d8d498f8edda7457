package ru.fenvavo.aisino_a90lib.helper.api.device;

/**
 * Serial port operations addressed by port number, each returning an int status.
 */
public interface Rs232ApiInterface {

	int PortOpen_Api(int byPort);

	int PortClose_Api(int byPort);

	int PortSetBaud_Api(int byPort, int bBaudRatem, int bByteSize, int bParity, int byStopBit);

	int PortSends_Api(int byPort, byte[] psSendBuf, int byLen);

	/**
	 * Received data is written into the caller's buffer; the timeout is in milliseconds.
	 */
	int PortRecv_Api(int byPort, byte[] psRecvBuf, int byTimeOutMs, int byCheckMode);

	int PortIsEmpty(int byPort);
}
