/*
 * Holds four fixed-width byte fields (64 + 16 + 16 + 8 = 104 bytes, no padding) and copies them to
 * and from a flat buffer in declaration order. The setters store a value's length as reported by
 * ByteUtils.strlen, clipped to the field width, and report failure by return code. The getters
 * hand out copies.
 */
package com.melmerio.trans.api.struct;

import com.melmerio.base.interfaces.StructInterface;
import com.melmerio.utils.ByteUtils;

public class BthConfig implements StructInterface {
	private byte[] name = new byte[64];
	private byte[] pin = new byte[16];
	private byte[] mac = new byte[16];
	private byte[] RFU = new byte[8];

	@Override
	public byte[] toBytes() {
		byte[] rl = new byte[this.size()];
		int offset = 0;
		ByteUtils.memcpy(rl, offset, this.name, 0, this.name.length);
		offset += this.name.length;
		ByteUtils.memcpy(rl, offset, this.pin, 0, this.pin.length);
		offset += this.pin.length;
		ByteUtils.memcpy(rl, offset, this.mac, 0, this.mac.length);
		offset += this.mac.length;
		ByteUtils.memcpy(rl, offset, this.RFU, 0, this.RFU.length);
		offset += this.RFU.length;
		return rl;
	}

	@Override
	public int size() {
		return this.name.length  + this.pin.length + this.mac.length + this.RFU.length;
	}

	@Override
	public void toBean(byte[] data) {
		// Null or short input is ignored silently and leaves every field as it was; data longer
		// than 104 bytes is accepted and the extra is not read.
		if (data == null) {
			return;
		}
		if (data.length < this.size()) {
			return;
		}
		int offset = 0;
		// Copies into the existing arrays instead of replacing them, so the field widths and
		// size() never change.
		ByteUtils.memcpy(this.name, 0, data, offset, this.name.length);
		offset += this.name.length;
		ByteUtils.memcpy(this.pin, 0, data, offset, this.pin.length);
		offset += this.pin.length;
		ByteUtils.memcpy(this.mac, 0, data, offset, this.mac.length);
		offset += this.mac.length;
		ByteUtils.memcpy(this.RFU, 0, data, offset, this.RFU.length);
		offset += this.RFU.length;
	}

	/**
	 * Returns 1 for null, 2 when strlen reports zero length, and 0 after storing; e.g. a 70-byte
	 * value is cut to its first 64 bytes, which fill the field with no zero byte left at the end.
	 */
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
		// Bytes past clen are cleared, so a shorter value does not keep the tail of a
		// longer previous one.
		ByteUtils.memset(this.name, 0, this.name.length);
		ByteUtils.memcpy(this.name, 0, data, 0, clen);
		return 0;
	}

	/**
	 * The result is a new array, so callers cannot change the field through it.
	 */
	public byte[] GetName() {
		byte[] ret = new byte[this.name.length];
		ByteUtils.memcpy(ret, name);
		return ret;
	}

	/**
	 * Same return codes as SetName, with values clipped to 16 bytes.
	 */
	public int SetPin(byte[] data) {
		if (data == null) {
			return 1;
		}
		int nlen = ByteUtils.strlen(data);
		if (nlen == 0) {
			return 2;
		}
		int clen;
		if (nlen > this.pin.length) {
			clen = this.pin.length;
		} else {
			clen = nlen;
		}
		ByteUtils.memset(this.pin, 0, this.pin.length);
		ByteUtils.memcpy(this.pin, 0, data, 0, clen);
		return 0;
	}

	public byte[] GetPin() {
		byte[] ret = new byte[this.pin.length];
		ByteUtils.memcpy(ret, pin);
		return ret;
	}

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
