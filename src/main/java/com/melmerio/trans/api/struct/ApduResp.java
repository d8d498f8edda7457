/*
 * Fixed-layout APDU response record that packs to and from a byte array. Its fields are the read
 * flag, a 2-byte length, a 300-byte data area and two status bytes, zero-padded to a multiple of
 * 4. size sets the buffer length that toBytes fills. toBean reads fields back at the same offsets,
 * so both sides must agree on the dataOut length.
 */
package com.melmerio.trans.api.struct;

import com.melmerio.base.interfaces.StructInterface;
import com.melmerio.utils.CommonConvert;

@SuppressWarnings("all")
public class ApduResp implements StructInterface {
	/**
	 * @Fields readCardDataOk : 读卡数据标志
	 */
	public byte readCardDataOk;
	/**
	 * @Fields lenOut : 返回数据的长度
	 */
	public short lenOut;
	/**
	 * @Fields dataOut : 返回数据
	 */
	public byte[] dataOut = new byte[300];
	/**
	 * @Fields sWA : 返回码A
	 */
	public byte sWA;
	/**
	 * @Fields sWB : 返回码B
	 */
	public byte sWB;

	public byte getReadCardDataOk() {
		return readCardDataOk;
	}

	public void setReadCardDataOk(byte readCardDataOk) {
		this.readCardDataOk = readCardDataOk;
	}

	public short getLenOut() {
		return lenOut;
	}

	public void setLenOut(short lenOut) {
		this.lenOut = lenOut;
	}

	public byte[] getDataOut() {
		return dataOut;
	}

	public void setDataOut(byte[] dataOut) {
		this.dataOut = dataOut;
	}

	public byte getsWA() {
		return sWA;
	}

	public void setsWA(byte sWA) {
		this.sWA = sWA;
	}

	public byte getsWB() {
		return sWB;
	}

	public void setsWB(byte sWB) {
		this.sWB = sWB;
	}

	@Override
	public byte[] toBytes() {
		// The layout is readCardDataOk at offset 0, lenOut at 1–2, dataOut at 3–302, sWA at 303
		// and sWB at 304. New arrays start zeroed, so bytes 305–307 are zero padding.
		byte[] bytes = new byte[size()];
		int index = 0;
		byte[] readCardDataOkByte = new byte[] { readCardDataOk };
		System.arraycopy(readCardDataOkByte, 0, bytes, index,
				readCardDataOkByte.length);
		index += readCardDataOkByte.length;
		byte[] lenOutByte = CommonConvert.shortToBytes(lenOut);
		System.arraycopy(lenOutByte, 0, bytes, index, lenOutByte.length);
		index += 2;
		// All of dataOut is copied whatever lenOut says, so lenOut only tells the reader how many
		// of these bytes matter.
		System.arraycopy(dataOut, 0, bytes, index, dataOut.length);
		index += dataOut.length;
		byte sWAByte[] = new byte[] { sWA };
		System.arraycopy(sWAByte, 0, bytes, index, sWAByte.length);
		index += sWAByte.length;
		byte sWBByte[] = new byte[] { sWB };
		System.arraycopy(sWBByte, 0, bytes, index, sWBByte.length);
		index += sWBByte.length;
		if (index % 4 != 0) {
			byte[] emptyByte = new byte[4 - index % 4];
			System.arraycopy(emptyByte, 0, bytes, index, emptyByte.length);
			index = index + emptyByte.length;
		}
		return bytes;
	}

	@Override
	public int size() {
		// 1 + 2 + 300 + 1 + 1 = 305. Since 305 % 4 is 1, three bytes are added, giving 308.
		int size = 1 + 2 + dataOut.length + 1 + 1;
		if (size % 4 != 0) {
			size = size + (4 - size % 4);
		}
		return size;
	}

	@Override
	public void toBean(byte[] bytes) {
		int index = 0;
		byte[] readCardDataOkByte = new byte[1];
		System.arraycopy(bytes, index, readCardDataOkByte, 0,
				readCardDataOkByte.length);
		readCardDataOk = readCardDataOkByte[0];
		index += readCardDataOkByte.length;
		byte[] lenOutByte = new byte[2];
		System.arraycopy(bytes, index, lenOutByte, 0,
				lenOutByte.length);
		lenOut = CommonConvert.bytesToShort(lenOutByte);
		index += lenOutByte.length;
		// Copies exactly dataOut.length bytes whatever lenOut holds. The input must cover at least
		// the 305 data bytes, or arraycopy throws.
		byte[] dataOutByte = new byte[dataOut.length];
		System.arraycopy(bytes, index, dataOutByte, 0,
				dataOutByte.length);
		// Replaces the array reference, so an array obtained earlier from getDataOut keeps its old
		// contents.
		dataOut = dataOutByte;
		index += dataOutByte.length;
		byte sWAByte[] = new byte[1];
		System.arraycopy(bytes, index, sWAByte, 0,
				sWAByte.length);
		sWA = sWAByte[0];
		index += sWAByte.length;
		byte sWBByte[] = new byte[1];
		System.arraycopy(bytes, index, sWBByte, 0,
				sWBByte.length);
		sWB = sWBByte[0];
		index += sWBByte.length;
	}
}
