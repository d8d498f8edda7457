package ru.fenvavo.aisino_a90lib.helper.api.device;

public interface PedApiInterface {

	/**
	 * Each call returns an int status code from the device layer; buffers are passed with explicit
	 * lengths.
	 */
	int PEDWriteWKey_Api(int byKeyIdx, int byMKeyIdx, int byLen, byte[] sWorkKey);
	int PEDDes_Api(int byKeyIdx, int byMKeyIdx, int byMode, byte[] sIV, int byLen, byte[] sData);
	int PEDMac_Api(int byKeyIdx, int byMode, byte[] sData, int byLen, byte[] sMac, int byMacLen);
}
