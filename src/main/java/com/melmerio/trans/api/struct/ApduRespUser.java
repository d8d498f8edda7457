/*
 * Larger variant of the APDU response record, with an int length, a 512-byte data area and two
 * status bytes. It packs to a zero-padded byte array and unpacks from one through the same
 * size-driven offsets.
 */
package com.melmerio.trans.api.struct;

import com.melmerio.base.interfaces.StructInterface;
import com.melmerio.utils.CommonConvert;

public class ApduRespUser implements StructInterface{
	/**
	 * @Fields LenOut : 接收数据长度
	 */
	private int	LenOut;
	/**
	 * @Fields DataOut : 接收数据
	 */
	private byte[]	DataOut = new byte[512];
	/**
	 * @Fields SWA : SW1
	 */
	private byte	SWA;
	/**
	 * @Fields SWB : SW2
	 */
	private byte	SWB;
	public int getLenOut() {
		return LenOut;
	}
	public void setLenOut(int lenOut) {
		LenOut = lenOut;
	}
	public byte[] getDataOut() {
		return DataOut;
	}
	public void setDataOut(byte[] dataOut) {
		DataOut = dataOut;
	}
	public byte getSWA() {
		return SWA;
	}
	public void setSWA(byte sWA) {
		SWA = sWA;
	}
	public byte getSWB() {
		return SWB;
	}
	public void setSWB(byte sWB) {
		SWB = sWB;
	}
	@Override
	public byte[] toBytes() {
		// The layout is LenOut at 0–3, DataOut at 4–515, SWA at 516 and SWB at 517. The last two
		// bytes, 518–519, stay zero as padding.
		byte[] bytes = new byte[size()];
		int index=0;
		byte[] LenOutByte = CommonConvert.intToBytes(LenOut);
		System.arraycopy(LenOutByte, 0, bytes, index, LenOutByte.length);
		index += 4;
		System.arraycopy(DataOut, 0, bytes, index, DataOut.length);
		index += DataOut.length;
		byte sWAByte[] = new byte[]{SWA};
		System.arraycopy(sWAByte, 0, bytes, index, sWAByte.length);
		index += sWAByte.length;
		byte sWBByte[] = new byte []{SWB};
		System.arraycopy(sWBByte, 0, bytes, index, sWBByte.length);
		index += sWBByte.length;
		if(index%4 != 0){
			byte[] emptyByte = new byte[4-index%4];
			System.arraycopy(emptyByte, 0, bytes, index, emptyByte.length);
			index = index + emptyByte.length;
		}
		return bytes;
	}

	@Override
	public int size() {
		// 4 + 512 + 1 + 1 = 518. Since 518 % 4 is 2, two bytes are added, giving 520.
		int size = 4+DataOut.length+1+1;
		if(size % 4 != 0){
			size = size + (4-size%4);
		}
		return size;
	}

	@Override
	public void toBean(byte[] bytes) {
		// Needs at least 518 input bytes. The new DataOut array replaces the old one rather than
		// filling it.
		int index=0;
		byte[] LenOutbyte = new byte[4];
		System.arraycopy(bytes, index, LenOutbyte, 0, LenOutbyte.length);
		LenOut = CommonConvert.bytesToInt(LenOutbyte);
		index+= LenOutbyte.length;
		byte[] DataOutByte = new byte[DataOut.length];
		System.arraycopy(bytes, index, DataOutByte, 0, DataOutByte.length);
		DataOut = DataOutByte;
		index += DataOutByte.length;
		byte[] SWAbyte = new byte[1];
		System.arraycopy(bytes, index, SWAbyte, 0, SWAbyte.length);
		SWA = SWAbyte[0];
		index+=SWAbyte.length;
		byte[] SWBbyte = new byte[1];
		System.arraycopy(bytes, index, SWBbyte, 0, SWBbyte.length);
		SWB= SWBbyte[0];
		index+=SWBbyte.length;
	}

}
