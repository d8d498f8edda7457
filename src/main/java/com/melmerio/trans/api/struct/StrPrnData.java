/*
 * Encodes two single bytes followed by a text array of any length, padded to a multiple of 4.
 * Unlike a fixed layout, toBean takes the text length from the input instead of from the current
 * field.
 */
package com.melmerio.trans.api.struct;

import com.melmerio.base.interfaces.StructInterface;

public class  StrPrnData implements StructInterface {
	private byte PrnType;
	private byte steps;
	/**
	 * Starts null, so toBytes and size throw NullPointerException until setPrnTxt or toBean is
	 * called.
	 */
	private byte[] PrnTxt = null;

	public byte getPrnType() {
		return PrnType;
	}

	public void setPrnType(byte prnType) {
		PrnType = prnType;
	}

	public byte getSteps() {
		return steps;
	}

	public void setSteps(byte steps) {
		this.steps = steps;
	}

	public byte[] getPrnTxt() {
		return PrnTxt;
	}

	public void setPrnTxt(byte[] prnTxt) {
		PrnTxt = prnTxt;
	}

	@Override
	public byte[] toBytes() {
		// size() supplies the buffer, so the padding bytes after the text are already zero.
		byte[] ret = new byte[size()];
		int offset = 0;
		byte[] bPrnType = new byte[1];
		bPrnType[0] = PrnType;
		System.arraycopy(bPrnType, 0, ret, offset, bPrnType.length);
		offset += bPrnType.length;
		byte[] bSteps = new byte[1];
		bSteps[0] = steps;
		System.arraycopy(bSteps, 0, ret, offset, bSteps.length);
		offset += bSteps.length;
		byte[] bPrnTxt = new byte[PrnTxt.length];
		bPrnTxt = PrnTxt;
		System.arraycopy(bPrnTxt, 0, ret, offset, bPrnTxt.length);
		offset += bPrnTxt.length;
		if (offset % 4 != 0) {
			byte[] pading = new byte[4 - (offset % 4)];
			System.arraycopy(pading, 0, ret, offset, pading.length);
		}
		return ret;
	}

	@Override
	public int size() {
		// Two header bytes plus the text, rounded up: 5 text bytes give 7, which is padded to 8.
		int size = 0;
		size += 1;
		size += 1;
		size += PrnTxt.length;
		if (size % 4 != 0) {
			size += (4 - (size % 4));
		}
		return size;
	}

	@Override
	public void toBean(byte[] data) {
		int offset = 0;
		byte[] bPrnType = new byte[1];
		System.arraycopy(data, offset, bPrnType, 0, bPrnType.length);
		PrnType = bPrnType[0];
		offset += bPrnType.length;
		byte[] bSteps = new byte[1];
		System.arraycopy(data, offset, bSteps, 0, bSteps.length);
		steps = bSteps[0];
		offset += bSteps.length;
		// Every byte after the two header bytes becomes PrnTxt, padding included. Decoding the
		// 8-byte record above gives a 6-byte PrnTxt that ends in a zero byte. Exactly 2 bytes of
		// data give an empty PrnTxt, and fewer than 2 throw.
		byte[] bPrnTxt = new byte[data.length - offset];
		System.arraycopy(data, offset, bPrnTxt, 0, bPrnTxt.length);
		PrnTxt = bPrnTxt;
		offset += bPrnTxt.length;
	}

}
