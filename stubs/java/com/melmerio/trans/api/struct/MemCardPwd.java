package com.melmerio.trans.api.struct;

/** Stand-in for the terminal SDK's MemCardPwd: verify or change a memory card's password. */
public class MemCardPwd {
	private int CheckOrModify;
	private byte[] OldPwd = new byte[3];
	private byte[] NewPwd = new byte[3];

	public int getCheckOrModify() {
		return CheckOrModify;
	}

	public byte[] getOldPwd() {
		return OldPwd;
	}

	public byte[] getNewPwd() {
		return NewPwd;
	}
}
