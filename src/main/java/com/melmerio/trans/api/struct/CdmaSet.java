/*
 * Holds a one-byte flag, user and password fields, two address/port pairs and one trailing byte as
 * fixed-width fields, and flattens them to and from one buffer. toBytes and toBean walk the fields
 * in declaration order. size() sums the same widths, in another order that does not change the
 * total, and rounds up to a multiple of 4. With the default widths the record is 1 + 51 + 51 + 16
 * + 6 + 16 + 6 + 1 = 148 bytes, already a multiple of 4, so no padding is written.
 */
package com.melmerio.trans.api.struct;

import com.melmerio.base.interfaces.StructInterface;

public class CdmaSet implements StructInterface {
	private byte CdmaNeedUser;//是否需要用户名密码
	/**
	 * Widths are read from the arrays on every call, so a setter given a 50-byte array shrinks the
	 * fields to 147 bytes, which size() then pads back to 148 with one zero byte.
	 */
	private byte[] CdmaUser1 = new byte[51];//用户名 包含 长度
	private byte[] CdmaUserPwd1 = new byte[51];//用户密码  包含 长度
	private byte[] CdmaIp1 = new byte[16];//ip 地址
	private byte[] CdmaPort1 = new byte[6];//端口号
	private byte[] CdmaIp2 = new byte[16];//ip 地址
	private byte[] CdmaPort2 = new byte[6];//端口号
	private byte Sunny;//保留字节
	public byte getCdmaNeedUser() {
		return CdmaNeedUser;
	}
	public void setCdmaNeedUser(byte cdmaNeedUser) {
		CdmaNeedUser = cdmaNeedUser;
	}
	public byte[] getCdmaUser1() {
		return CdmaUser1;
	}
	public void setCdmaUser1(byte[] cdmaUser1) {
		CdmaUser1 = cdmaUser1;
	}
	public byte[] getCdmaUserPwd1() {
		return CdmaUserPwd1;
	}
	public void setCdmaUserPwd1(byte[] cdmaUserPwd1) {
		CdmaUserPwd1 = cdmaUserPwd1;
	}
	public byte[] getCdmaIp1() {
		return CdmaIp1;
	}
	public void setCdmaIp1(byte[] cdmaIp1) {
		CdmaIp1 = cdmaIp1;
	}
	public byte[] getCdmaPort1() {
		return CdmaPort1;
	}
	public void setCdmaPort1(byte[] cdmaPort1) {
		CdmaPort1 = cdmaPort1;
	}
	public byte[] getCdmaIp2() {
		return CdmaIp2;
	}
	public void setCdmaIp2(byte[] cdmaIp2) {
		CdmaIp2 = cdmaIp2;
	}
	public byte[] getCdmaPort2() {
		return CdmaPort2;
	}
	public void setCdmaPort2(byte[] cdmaPort2) {
		CdmaPort2 = cdmaPort2;
	}
	public byte getSunny() {
		return Sunny;
	}
	public void setSunny(byte sunny) {
		Sunny = sunny;
	}
	@Override
	public byte[] toBytes() {
		int offset = 0;
		byte[] rl = new byte[this.size()];
		
		byte[] CdmaNeedUser = {this.CdmaNeedUser};
		System.arraycopy(CdmaNeedUser, 0, rl, offset, CdmaNeedUser.length);
		offset += CdmaNeedUser.length;
		
		byte[] CdmaUser1 = new byte[this.CdmaUser1.length];
		System.arraycopy(this.CdmaUser1, 0, rl, offset, this.CdmaUser1.length);
		offset += this.CdmaUser1.length;
		
		byte[] CdmaUserPwd1 = new byte[this.CdmaUserPwd1.length];
		System.arraycopy(this.CdmaUserPwd1, 0, rl, offset, this.CdmaUserPwd1.length);
		offset += this.CdmaUserPwd1.length;
		
		byte[] CdmaIp1 = new byte[this.CdmaIp1.length];
		System.arraycopy(this.CdmaIp1, 0, rl, offset, this.CdmaIp1.length);
		offset += this.CdmaIp1.length;
		
		byte[] CdmaPort1 = new byte[this.CdmaPort1.length];
		System.arraycopy(this.CdmaPort1, 0, rl, offset, this.CdmaPort1.length);
		offset += this.CdmaPort1.length;
		
		byte[] CdmaIp2 = new byte[this.CdmaIp2.length];
		System.arraycopy(this.CdmaIp2, 0, rl, offset, this.CdmaIp2.length);
		offset += this.CdmaIp2.length;
		
		byte[] CdmaPort2 = new byte[this.CdmaPort2.length];
		System.arraycopy(this.CdmaPort2, 0, rl, offset, this.CdmaPort2.length);
		offset += this.CdmaPort2.length;
		
		// Sunny sits at offset 147, the last byte of the default 148-byte record.
		byte[] Sunny = {this.Sunny};
		System.arraycopy(Sunny, 0, rl, offset, Sunny.length);
		offset += 1;
		
		// With the default widths offset is 148 here; 148 % 4 is 0, so this branch is skipped.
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
		// These additions need not follow the order in the buffer; only toBytes and toBean fix
		// where each field lies.
		int size = 0;
		size += this.CdmaUser1.length;
		size += 1;
		size += this.CdmaUserPwd1.length;
		size += this.CdmaIp1.length;
		size += this.CdmaPort1.length;
		size += this.CdmaIp2.length;
		size += this.CdmaPort2.length;
		size += 1;
		int offsetMod = size % 4;
		if(offsetMod != 0){
			int rsize = 4 - offsetMod;
			size += rsize;
		}
		return size;
	}
	@Override
	public void toBean(byte[] data) {
		// data is not length-checked: a buffer shorter than 148 bytes makes System.arraycopy throw
		// partway, after the earlier fields are already replaced, while the later fields keep
		// their old contents.
		int offset = 0;
		
		byte[] CdmaNeedUser = new byte[1];
		System.arraycopy(data, offset, CdmaNeedUser, 0, CdmaNeedUser.length);
		this.CdmaNeedUser = CdmaNeedUser[0];
		offset += CdmaNeedUser.length;
		
		// A fresh array replaces each field, so arrays returned earlier by getters are not
		// modified.
		byte[] CdmaUser1 = new byte[this.CdmaUser1.length];
		System.arraycopy(data, offset, CdmaUser1, 0, CdmaUser1.length);
		this.CdmaUser1 = CdmaUser1;
		offset += CdmaUser1.length;
		
		byte[] CdmaUserPwd1 = new byte[this.CdmaUserPwd1.length];
		System.arraycopy(data, offset, CdmaUserPwd1, 0, CdmaUserPwd1.length);
		this.CdmaUserPwd1 = CdmaUserPwd1;
		offset += CdmaUserPwd1.length;
		
		byte[] CdmaIp1 = new byte[this.CdmaIp1.length];
		System.arraycopy(data, offset, CdmaIp1, 0, CdmaIp1.length);
		this.CdmaIp1 = CdmaIp1;
		offset += CdmaIp1.length;
		
		byte[] CdmaPort1 = new byte[this.CdmaPort1.length];
		System.arraycopy(data, offset, CdmaPort1, 0, CdmaPort1.length);
		this.CdmaPort1 = CdmaPort1;
		offset += CdmaPort1.length;
		
		byte[] CdmaIp2 = new byte[this.CdmaIp2.length];
		System.arraycopy(data, offset, CdmaIp2, 0, CdmaIp2.length);
		this.CdmaIp2 = CdmaIp2;
		offset += CdmaIp2.length;
		
		byte[] CdmaPort2 = new byte[this.CdmaPort2.length];
		System.arraycopy(data, offset, CdmaPort2, 0, CdmaPort2.length);
		this.CdmaPort2 = CdmaPort2;
		offset += CdmaPort2.length;
		
		// This is the last field read; any padding bytes after it in data are ignored.
		byte[] Sunny = new byte[1];
		System.arraycopy(data, offset, Sunny, 0, Sunny.length);
		this.Sunny = Sunny[0];
		offset += Sunny.length;
		
	}

}
