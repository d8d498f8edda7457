/*
 * Covers the PED operations used here: writing a working key under a master key index, DES
 * processing, and MAC calculation.
 */
package ru.fenvavo.aisino_a90lib.helper.api.device;

public interface PedApiInterface {

	int PEDWriteWKey_Api(int masterKeyIndex, int workKeyIndex, int mode, byte[] key);
	/**
	 * Output is written into the caller's dataOut array; len gives how many bytes of dataIn are
	 * used.
	 */
	int PEDDes_Api(int keyIndex, int mode, int masterOrWorkingFlag, byte[] dataIn, int len, byte[] dataOut);
	int PEDMac_Api(int keyIndex, int mode, byte[] data, int len, byte[] macOut, int flagAlgorithm);
}
