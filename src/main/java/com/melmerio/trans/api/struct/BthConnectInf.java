/*
 * Holds two fixed-width byte fields, name and mac (64 + 16 = 80 bytes, no padding), and copies
 * them to and from a flat buffer, name first. The setters return 1 for null, 2 for zero length and
 * 0 on success, clipping to the field width. The getters return copies.
 */
package com.melmerio.trans.api.struct;

import com.melmerio.base.interfaces.StructInterface;
import com.melmerio.utils.ByteUtils;

public class BthConnectInf implements StructInterface {
	private byte[] name = new byte[64];
	private byte[] mac = new byte[16];

	@Override
	public byte[] toBytes() {
		byte[] rl = new byte[this.size()];
		int offset = 0;
		ByteUtils.memcpy(rl, offset, this.name, 0, this.name.length);
		offset += this.name.length;
		ByteUtils.memcpy(rl, offset, this.mac, 0, this.mac.length);
		offset += this.mac.length;
		return rl;
	}

	@Override
	public int size() {
		return this.name.length + this.mac.length;
	}

	@Override
	public void toBean(byte[] data) {
		// Null input, or input shorter than 80 bytes, leaves both fields unchanged and gives the
		// caller no signal.
		if (data == null) {
			return;
		}
		if (data.length < this.size()) {
			return;
		}
		int offset = 0;
		ByteUtils.memcpy(this.name, 0, data, offset, this.name.length);
		offset += this.name.length;
		ByteUtils.memcpy(this.mac, 0, data, offset, this.mac.length);
		offset += this.mac.length;
	}

	public int SetName(byte[] data) {
		if (data == null) {
			return 1;
		}
		int nlen = ByteUtils.strlen(data);
		if (nlen == 0) {
			return 2;
		}
		int clen;
		if (nlen > this.name.length) {
			clen = this.name.length;
		} else {
			clen = nlen;
		}
		// The field is cleared first so no bytes of an earlier longer value stay.
		ByteUtils.memset(this.name, 0, this.name.length);
		ByteUtils.memcpy(this.name, 0, data, 0, clen);
		return 0;
	}

	public byte[] GetName() {
		byte[] ret = new byte[this.name.length];
		ByteUtils.memcpy(ret, name);
		return ret;
	}

	/**
	 * A value longer than 16 bytes is clipped to 16; a shorter one is zero-filled to the field
	 * width by the clearing step.
	 */
	public int SetMac(byte[] data) {
		if (data == null) {
			return 1;
		}
		int nlen = ByteUtils.strlen(data);
		if (nlen == 0) {
			return 2;
		}
		int clen;
		if (nlen > this.mac.length) {
			clen = this.mac.length;
		} else {
			clen = nlen;
		}
		ByteUtils.memset(this.mac, 0, this.mac.length);
		ByteUtils.memcpy(this.mac, 0, data, 0, clen);
		return 0;
	}

	public byte[] GetMac() {
		byte[] ret = new byte[this.mac.length];
		ByteUtils.memcpy(ret, mac);
		return ret;
	}

}
