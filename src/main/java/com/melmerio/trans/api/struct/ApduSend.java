/*
 * Fixed-layout APDU request record. It holds a 4-byte command header, a 2-byte Lc, a 300-byte data
 * area, a 2-byte Le and a cancel flag, packed into a zero-padded byte array and unpacked from one.
 * JCallback fills it from raw request bytes with toBean before passing it to the card APIs.
 */
package com.melmerio.trans.api.struct;

import com.melmerio.base.interfaces.StructInterface;
import com.melmerio.utils.CommonConvert;

@SuppressWarnings("all")
public class ApduSend implements StructInterface{
	/**
	 * @Fields Command: 发送指令，4字节，例如{0x00,0xA4,0x00,0x00}
	 */
	public byte[]	Command = new byte[4];
	/**
	 * @Fields Lc: 发送数据长度
	 */
	public short		Lc;
	/**
	 * @Fields DataIn: 发送数据
	 */
	public byte[]	DataIn = new byte[300];
	/**
	 * @Fields Le: 需接收数据的最大长度
	 */
	public short		Le;
	/**
	 * @Fields EnableCancel: 是否允许取消
	 */
	public byte		EnableCancel;
	public byte[] getCommand() {
		return Command;
	}
	public void setCommand(byte[] command) {
		Command = command;
	}
	public short getLc() {
		return Lc;
	}
	public void setLc(short lc) {
		Lc = lc;
	}
	public byte[] getDataIn() {
		return DataIn;
	}
	public void setDataIn(byte[] dataIn) {
		DataIn = dataIn;
	}
	public short getLe() {
		return Le;
	}
	public void setLe(short le) {
		Le = le;
	}
	public byte getEnableCancel() {
		return EnableCancel;
	}
	public void setEnableCancel(byte enableCancel) {
		EnableCancel = enableCancel;
	}
	@Override
	public byte[] toBytes() {
		// The layout is Command at 0–3, Lc at 4–5, DataIn at 6–305, Le at 306–307 and EnableCancel
		// at 308. Bytes 309–311 are zero padding.
		byte[] bytes = new byte[size()];
		int index=0;
		System.arraycopy(Command, 0, bytes, index, Command.length);
		index += Command.length;
		byte[] lcByte = CommonConvert.shortToBytes(Lc);
		System.arraycopy(lcByte, 0, bytes, index, lcByte.length);
		index+=2;
		// All 300 DataIn bytes are written whatever Lc says. Lc only marks how many of them form
		// the real payload.
		System.arraycopy(DataIn, 0, bytes, index, DataIn.length);
		index += DataIn.length;
		byte[] leByte = CommonConvert.shortToBytes(Le);
		System.arraycopy(leByte, 0, bytes, index, leByte.length);
		index+=2;
		byte[] enableCancelByte = new byte[] { EnableCancel };
		System.arraycopy(enableCancelByte, 0, bytes, index, enableCancelByte.length);
		index+=enableCancelByte.length;
		if(index%4 != 0){
			byte[] emptyByte = new byte[4-index%4];
			System.arraycopy(emptyByte, 0, bytes, index, emptyByte.length);
			index = index + emptyByte.length;
		}
		return bytes;
	}

	@Override
	public int size() {
		// 4 + 2 + 300 + 2 + 1 = 309. Since 309 % 4 is 1, three bytes are added, giving 312.
		int size = 0+Command.length+2+DataIn.length+2+1;
		if(size % 4 != 0){
			size = size + (4-size%4);
		}
		return size;
	}

	@Override
	public void toBean(byte[] bytes) {
		int index=0;
		// Field widths come from the current Command and DataIn arrays. A setter that changes
		// their lengths therefore moves every later offset read here.
		byte[] commandByte = new byte[Command.length];
		System.arraycopy(bytes, index, commandByte, 0, commandByte.length);
		Command = commandByte;
		index += commandByte.length;
		byte[] lcByte = new byte[2];
		System.arraycopy(bytes, index, lcByte, 0, lcByte.length);
		Lc = CommonConvert.bytesToShort(lcByte);
		index += lcByte.length;
		// The whole area is read regardless of Lc. The input must reach at least byte 308, or
		// arraycopy throws.
		byte[] dataInByte = new byte[DataIn.length];
		System.arraycopy(bytes, index, dataInByte, 0, dataInByte.length);
		DataIn = dataInByte;
		index += dataInByte.length;
		byte[] leByte = new byte[2];
		System.arraycopy(bytes, index, leByte, 0, leByte.length);
		Le = CommonConvert.bytesToShort(leByte);
		index += leByte.length;
		byte[] enableCancelByte = new byte[1];
		System.arraycopy(bytes, index, enableCancelByte, 0, enableCancelByte.length);
		EnableCancel = enableCancelByte[0];
		index += enableCancelByte.length;
	}
}
