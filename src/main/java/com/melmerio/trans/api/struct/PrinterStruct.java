/*
 * Converts an int, two single bytes and a 65-byte array into a fixed record and back. toBytes
 * writes Font through CommonConvert.intToBytes, then LineSpace, Offset and PrnTxt, and pads the
 * end to a multiple of 4. toBean walks the same offsets and rebuilds Font from the first 4 bytes
 * with CommonConvert.bytesToInt.
 */
package com.melmerio.trans.api.struct;

import com.melmerio.base.interfaces.StructInterface;
import com.melmerio.utils.CommonConvert;

public class PrinterStruct implements StructInterface {
	private int Font;
	private byte LineSpace;
	private byte Offset;
	private byte[] PrnTxt = new byte[65];

	public int getFont() {
		return Font;
	}

	public void setFont(int font) {
		Font = font;
	}

	public byte getLineSpace() {
		return LineSpace;
	}

	public void setLineSpace(byte lineSpace) {
		LineSpace = lineSpace;
	}

	public byte getOffset() {
		return Offset;
	}

	public void setOffset(byte offset) {
		Offset = offset;
	}

	public byte[] getPrnTxt() {
		return PrnTxt;
	}

	/**
	 * PrnTxt's length is its width in all three methods. A 70-byte array gives 4+1+1+70 = 76
	 * bytes, already a multiple of 4, so there is no padding.
	 */
	public void setPrnTxt(byte[] prnTxt) {
		PrnTxt = prnTxt;
	}

	@Override
	public byte[] toBytes() {
		byte[] ret = new byte[size()];
		int offset = 0;
		// size() counts Font as 4 bytes and toBean reads 4, so this relies on intToBytes returning
		// exactly 4 bytes in the order bytesToInt expects.
		byte[] bFont = CommonConvert.intToBytes(Font);
		System.arraycopy(bFont, 0, ret, offset, bFont.length);
		offset += bFont.length;
		byte[] bLineSpace = new byte[1];
		bLineSpace[0] = LineSpace;
		System.arraycopy(bLineSpace, 0, ret, offset, bLineSpace.length);
		offset += bLineSpace.length;
		byte[] bOffset = new byte[1];
		bOffset[0] = Offset;
		System.arraycopy(bOffset, 0, ret, offset, bOffset.length);
		offset += bOffset.length;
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
		// 4 + 1 + 1 + 65 = 71, rounded up to 72, which leaves one zero padding byte at the end.
		int size = 0;
		size += 4;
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
		// Font comes from bytes 0 to 3, LineSpace from 4, Offset from 5 and PrnTxt from 6 onward.
		// Trailing padding is skipped, and data shorter than 71 bytes throws.
		int offset = 0;
		byte[] bFont = new byte[4];
		System.arraycopy(data, offset, bFont, 0, bFont.length);
		Font = CommonConvert.bytesToInt(bFont);
		offset += bFont.length;
		byte[] bLineSpace = new byte[1];
		System.arraycopy(data, offset, bLineSpace, 0, bLineSpace.length);
		LineSpace = bLineSpace[0];
		offset += bLineSpace.length;
		byte[] bOffset = new byte[1];
		System.arraycopy(data, offset, bOffset, 0, bOffset.length);
		Offset = bOffset[0];
		offset += bOffset.length;
		byte[] bPrnTxt = new byte[PrnTxt.length];
		System.arraycopy(data, offset, bPrnTxt, 0, bPrnTxt.length);
		PrnTxt = bPrnTxt;
		offset += bPrnTxt.length;
	}

}
