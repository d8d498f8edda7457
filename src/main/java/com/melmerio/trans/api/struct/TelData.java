/*
 * Packs a single byte, a 9-byte array and a 20-byte array into a 32-byte record and back. toBytes,
 * size and toBean keep the same order and the same 4-byte rounding.
 */
package com.melmerio.trans.api.struct;

import com.melmerio.base.interfaces.StructInterface;

public class TelData implements StructInterface {
	private byte IsOnHook;
	private byte[] DateAndTime = new byte[9];
	private byte[] TelNum = new byte[20];

	public byte getIsOnHook() {
		return IsOnHook;
	}

	public void setIsOnHook(byte isOnHook) {
		IsOnHook = isOnHook;
	}

	public byte[] getDateAndTime() {
		return DateAndTime;
	}

	/**
	 * The array's length becomes this field's width everywhere, which moves the offset where
	 * TelNum is written and read.
	 */
	public void setDateAndTime(byte[] dateAndTime) {
		DateAndTime = dateAndTime;
	}

	public byte[] getTelNum() {
		return TelNum;
	}

	public void setTelNum(byte[] telNum) {
		TelNum = telNum;
	}

	@Override
	public byte[] toBytes() {
		// IsOnHook goes to byte 0, DateAndTime to bytes 1 to 9 and TelNum to bytes 10 to 29. Bytes
		// 30 and 31 stay zero.
		byte[] ret = new byte[size()];
		int offset = 0;
		byte[] bIsOnHook = new byte[1];
		bIsOnHook[0] = IsOnHook;
		System.arraycopy(bIsOnHook, 0, ret, offset, bIsOnHook.length);
		offset += bIsOnHook.length;
		byte[] bDateAndTime = new byte[DateAndTime.length];
		bDateAndTime = DateAndTime;
		System.arraycopy(bDateAndTime, 0, ret, offset, bDateAndTime.length);
		offset += bDateAndTime.length;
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
		// 1 + 9 + 20 = 30, rounded up to 32, so two zero bytes follow the record.
		int size = 0;
		size += 1;
		size += DateAndTime.length;
		size += TelNum.length;
		if (size % 4 != 0) {
			size += (4 - (size % 4));
		}
		return size;
	}

	@Override
	public void toBean(byte[] data) {
		// Reads the same offsets and skips the two padding bytes, and data shorter than 30 bytes
		// throws. Each array field gets a new copy, so arrays returned by earlier getter calls are
		// not updated.
		int offset = 0;
		byte[] bIsOnHook = new byte[1];
		System.arraycopy(data, offset, bIsOnHook, 0, bIsOnHook.length);
		IsOnHook = bIsOnHook[0];
		offset += bIsOnHook.length;
		byte[] bDateAndTime = new byte[DateAndTime.length];
		System.arraycopy(data, offset, bDateAndTime, 0, bDateAndTime.length);
		DateAndTime = bDateAndTime;
		offset += bDateAndTime.length;
		byte[] bTelNum = new byte[TelNum.length];
		System.arraycopy(data, offset, bTelNum, 0, bTelNum.length);
		TelNum = bTelNum;
		offset += bTelNum.length;
	}

}
