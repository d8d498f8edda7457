/*
 * Fixed-layout APDU request record with int-sized Lc and Le and a 512-byte data area. It packs to
 * and from a byte array in field order, with no cancel flag.
 */
package com.melmerio.trans.api.struct;

import com.melmerio.base.interfaces.StructInterface;
import com.melmerio.utils.CommonConvert;

public class ApduSendUser implements StructInterface{
	
	private byte[] Command = new byte[4];
	private int Lc;
	/**
	 * The length of this array sets the offset of Le in both directions.
	 */
	private byte[] DataIn = new byte[512];
	private int Le;
	
	public byte[] getCommand() {
		return Command;
	}
	public void setCommand(byte command[]) {
		this.Command = command;
	}
	public int getLc() {
		return Lc;
	}
	public void setLc(int iLc) {
		this.Lc = iLc;
	}
	public byte[] getDataIn() {
		return DataIn;
	}
	public void setDataIn(byte dataIn[]) {
		this.DataIn = dataIn;
	}
	public int getLe() {
		return Le;
	}
	public void setLe(int iLe) {
		this.Le = iLe;
	}
	@Override
	public byte[] toBytes() {
		// The layout is Command at 0–3, Lc at 4–7, DataIn at 8–519 and Le at 520–523.
		byte[] bytes = new byte[size()];
		int index=0;
		System.arraycopy(Command, 0, bytes, index, Command.length);
		index += Command.length;
		byte[] lcByte = CommonConvert.intToBytes(Lc);
		System.arraycopy(lcByte, 0, bytes, index, lcByte.length);
		index+=4;
		System.arraycopy(DataIn, 0, bytes, index, DataIn.length);
		index += DataIn.length;
		byte[] leByte = CommonConvert.intToBytes(Le);
		System.arraycopy(leByte, 0, bytes, index, leByte.length);
		index+=4;
		if(index%4 != 0){
			byte[] emptyByte = new byte[4-index%4];
			System.arraycopy(emptyByte, 0, bytes, index, emptyByte.length);
			index = index + emptyByte.length;
		}
		return bytes;
	}

	@Override
	public int size() {
		// 4 + 4 + 512 + 4 = 524, which is already a multiple of 4, so no padding is added unless
		// the array lengths change.
		int size = 0+Command.length+4+DataIn.length+4;
		if(size % 4 != 0){
			size = size + (4-size%4);
		}
		return size;
	}

	@Override
	public void toBean(byte[] bytes) {
		// Needs at least 524 input bytes. Command and DataIn are replaced with new arrays of their
		// current lengths.
		int index=0;
		byte[] commandByte = new byte[Command.length];
		System.arraycopy(bytes, index, commandByte, 0, commandByte.length);
		Command = commandByte;
		index += commandByte.length;
		byte[] lcByte = new byte[4];
		System.arraycopy(bytes, index, lcByte, 0, lcByte.length);
		Lc = CommonConvert.bytesToInt(lcByte);
		index += lcByte.length;
		byte[] dataInByte = new byte[DataIn.length];
		System.arraycopy(bytes, index, dataInByte, 0, dataInByte.length);
		DataIn = dataInByte;
		index += dataInByte.length;
		byte[] leByte = new byte[4];
		System.arraycopy(bytes, index, leByte, 0, leByte.length);
		Le = CommonConvert.bytesToInt(leByte);
		index += leByte.length;
	}


}
