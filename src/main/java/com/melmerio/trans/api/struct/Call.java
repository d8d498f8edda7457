/*
 * Stores one call entry as fixed-width byte fields plus a nested TellSet, and flattens it to and
 * from a buffer in declaration order. toBytes appends the TellSet's own toBytes output after the
 * fixed fields. toBean hands the matching slice to the existing TellSet's toBean, so the nested
 * struct's size() decides where the record ends. size() sums 1 + 61 + 61 + 20 + 10 = 153 fixed
 * bytes plus TellSet.size(), then rounds up to a multiple of 4.
 */
package com.melmerio.trans.api.struct;

import com.melmerio.base.interfaces.StructInterface;

public class Call implements StructInterface {
	private byte Flag;//未接 已接 已拨
	private byte[] PhoneNumDis = new byte[61];//电话号码掩码
	private byte[] PhoneNum = new byte[61];//电话号码
	private byte[] PhoneName = new byte[20];//电话名称
	private byte[] DataTime = new byte[10];//日期时间
	/**
	 * Created with the Call so that toBean can fill it in place; setSetTell replaces it, and with
	 * it the nested width.
	 */
	private TellSet SetTell = new TellSet();
	public byte getFlag() {
		return Flag;
	}
	public void setFlag(byte flag) {
		Flag = flag;
	}
	public byte[] getPhoneNumDis() {
		return PhoneNumDis;
	}
	public void setPhoneNumDis(byte[] phoneNumDis) {
		PhoneNumDis = phoneNumDis;
	}
	public byte[] getPhoneNum() {
		return PhoneNum;
	}
	public void setPhoneNum(byte[] phoneNum) {
		PhoneNum = phoneNum;
	}
	public byte[] getPhoneName() {
		return PhoneName;
	}
	public void setPhoneName(byte[] phoneName) {
		PhoneName = phoneName;
	}
	public byte[] getDataTime() {
		return DataTime;
	}
	public void setDataTime(byte[] dataTime) {
		DataTime = dataTime;
	}
	public TellSet getSetTell() {
		return SetTell;
	}
	public void setSetTell(TellSet setTell) {
		SetTell = setTell;
	}
	@Override
	public byte[] toBytes() {
		int offset = 0;
		byte[] rl = new byte[this.size()];
		
		byte[] Flag = {this.Flag};
		System.arraycopy(Flag, 0, rl, offset, Flag.length);
		offset += 1;
		
		byte[] PhoneNumDis = new byte[this.PhoneNumDis.length];
		System.arraycopy(this.PhoneNumDis, 0, rl, offset, this.PhoneNumDis.length);
		offset += this.PhoneNumDis.length;
		
		byte[] PhoneNum = new byte[this.PhoneNum.length];
		System.arraycopy(this.PhoneNum, 0, rl, offset, this.PhoneNum.length);
		offset += this.PhoneNum.length;
		
		byte[] PhoneName = new byte[this.PhoneName.length];
		System.arraycopy(this.PhoneName, 0, rl, offset, this.PhoneName.length);
		offset += this.PhoneName.length;
		
		byte[] DataTime = new byte[this.DataTime.length];
		System.arraycopy(this.DataTime, 0, rl, offset, this.DataTime.length);
		offset += this.DataTime.length;
		
		// The nested bytes come from TellSet.toBytes and are placed right after DataTime, at
		// offset 153.
		byte[] SetTell = new byte[this.SetTell.size()];
		SetTell = this.SetTell.toBytes();
		System.arraycopy(SetTell, 0, rl, offset, SetTell.length);
		offset += SetTell.length;
		
		// Pads to the next multiple of 4, matching size(); e.g. a running offset of 157 gets 3
		// zero bytes to reach 160.
		int offsetMod = offset % 4;
		if(offsetMod != 0){
			int rsize = 4 - offsetMod;
			byte[] r = new byte[rsize];
			System.arraycopy(r, 0, rl, offset, r.length);
			offset += r.length;
		}
		
		return rl;
	}
	@Override
	public int size() {
		int size = 0;
		size += 1;
		size += this.PhoneNumDis.length;
		size += this.PhoneNum.length;
		size += this.PhoneName.length;
		size += this.DataTime.length;
		size += this.SetTell.size();
		int offsetMod = size % 4;
		if(offsetMod != 0){
			int rsize = 4 - offsetMod;
			size += rsize;
		}
		return size;
	}
	@Override
	public void toBean(byte[] data) {
		// data is not length-checked: fewer than 153 + TellSet.size() bytes make System.arraycopy
		// throw after earlier fields are already replaced, and trailing padding is never read.
		int offset = 0;
		
		byte[] Flag = new byte[1];
		System.arraycopy(data, offset, Flag, 0, Flag.length);
		this.Flag = Flag[0];
		offset += Flag.length;
		
		byte[] PhoneNumDis = new byte[this.PhoneNumDis.length];
		System.arraycopy(data, offset, PhoneNumDis, 0, PhoneNumDis.length);
		this.PhoneNumDis = PhoneNumDis;
		offset += PhoneNumDis.length;
		
		byte[] PhoneNum = new byte[this.PhoneNum.length];
		System.arraycopy(data, offset, PhoneNum, 0, PhoneNum.length);
		this.PhoneNum = PhoneNum;
		offset += PhoneNum.length;
		
		byte[] PhoneName = new byte[this.PhoneName.length];
		System.arraycopy(data, offset, PhoneName, 0, PhoneName.length);
		this.PhoneName = PhoneName;
		offset += PhoneName.length;
		
		byte[] DataTime = new byte[this.DataTime.length];
		System.arraycopy(data, offset, DataTime, 0, DataTime.length);
		this.DataTime = DataTime;
		offset += DataTime.length;
		
		byte[] SetTell = new byte[this.SetTell.size()];
		System.arraycopy(data, offset, SetTell, 0, SetTell.length);
		// Updates the existing TellSet rather than creating a new one, so a reference obtained
		// from getSetTell sees the new values.
		this.SetTell.toBean(SetTell);
		offset += SetTell.length;
		
	}
	
	

}
