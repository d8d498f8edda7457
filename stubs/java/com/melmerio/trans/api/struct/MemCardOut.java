package com.melmerio.trans.api.struct;

/** Stand-in for the terminal SDK's MemCardOut: the out-buffer of a memory-card call. */
public class MemCardOut {
	private byte[] OutBufHex = new byte[512];
	private int OutLen;

	public byte[] getOutBufHex() {
		return OutBufHex;
	}

	public void setOutBufHex(byte[] outBufHex) {
		OutBufHex = outBufHex;
	}

	public int getOutLen() {
		return OutLen;
	}

	public void setOutLen(int outLen) {
		OutLen = outLen;
	}
}
