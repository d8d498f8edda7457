/*
 * Packs an 11-byte array and a 100-byte array into one record padded to a multiple of 4, and
 * unpacks it again. The copy order is the same in toBytes, size and toBean.
 */
package com.melmerio.trans.api.struct;

import com.melmerio.base.interfaces.StructInterface;

public class NoteData implements StructInterface {
	private byte[] TelName = new byte[11];
	private byte[] TelNum = new byte[100];

	public byte[] getTelName() {
		return TelName;
	}

	/**
	 * The new array's length becomes this field's width in every method, so it moves where TelNum
	 * starts.
	 */
	public void setTelName(byte[] telName) {
		TelName = telName;
	}

	public byte[] getTelNum() {
		return TelNum;
	}

	public void setTelNum(byte[] telNum) {
		TelNum = telNum;
	}

	@Override
	public byte[] toBytes() {
		byte[] ret = new byte[size()];
		int offset = 0;
		byte[] bTelName = new byte[TelName.length];
		bTelName = TelName;
		System.arraycopy(bTelName, 0, ret, offset, bTelName.length);
		offset += bTelName.length;
		byte[] bTelNum = new byte[TelNum.length];
		bTelNum = TelNum;
		System.arraycopy(bTelNum, 0, ret, offset, bTelNum.length);
		offset += bTelNum.length;
		if (offset % 4 != 0) {
			byte[] pading = new byte[4 - (offset % 4)];
			System.arraycopy(pading, 0, ret, offset, pading.length);
		}
		return ret;
	}

	@Override
	public int size() {
		// 11 + 100 = 111 bytes, rounded up to 112, so toBytes ends with one zero byte.
		int size = 0;
		size += TelName.length;
		size += TelNum.length;
		if (size % 4 != 0) {
			size += (4 - (size % 4));
		}
		return size;
	}

	@Override
	public void toBean(byte[] data) {
		// Takes bytes 0 to 10 as TelName and 11 to 110 as TelNum, and skips the padding byte. Data
		// under 111 bytes throws.
		int offset = 0;
		byte[] bTelName = new byte[TelName.length];
		System.arraycopy(data, offset, bTelName, 0, bTelName.length);
		TelName = bTelName;
		offset += bTelName.length;
		byte[] bTelNum = new byte[TelNum.length];
		System.arraycopy(data, offset, bTelNum, 0, bTelNum.length);
		TelNum = bTelNum;
		offset += bTelNum.length;
	}

}
