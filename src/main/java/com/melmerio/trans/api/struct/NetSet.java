/*
 * Holds seven byte-array fields and turns them into one flat byte record and back, as a
 * StructInterface. toBytes writes the fields end to end in declaration order. size reports that
 * total rounded up to a multiple of 4. toBean reads the fields back in the same order. All three
 * methods take each field's width from its array's current length, so a setter that stores an
 * array of another length changes the layout for all of them.
 */
package com.melmerio.trans.api.struct;

import com.melmerio.base.interfaces.StructInterface;

public class NetSet implements StructInterface {
	/**
	 * The starting lengths set the default widths: 16+6+16+6+16+16+16 = 92 bytes. That is already
	 * a multiple of 4, so the default record has no padding.
	 */
	public byte[] NetServerIp = new byte[16];
	public byte[] NetServerPort = new byte[6];
	public byte[] NetServer2Ip = new byte[16];
	public byte[] NetServer2Port = new byte[6];
	public byte[] NetClientIp = new byte[16];
	public byte[] NetGate = new byte[16];
	public byte[] NetMask = new byte[16];

	/**
	 * Returns the field's own array, not a copy, so writing into it changes what toBytes emits
	 * next.
	 */
	public byte[] getNetServerIp() {
		return NetServerIp;
	}

	/**
	 * Keeps a reference to the caller's array. Later changes to that array show up in toBytes, and
	 * its length becomes this field's width in size, toBytes and toBean.
	 */
	public void setNetServerIp(byte[] netServerIp) {
		NetServerIp = netServerIp;
	}

	public byte[] getNetServerPort() {
		return NetServerPort;
	}

	public void setNetServerPort(byte[] netServerPort) {
		NetServerPort = netServerPort;
	}

	public byte[] getNetServer2Ip() {
		return NetServer2Ip;
	}

	public void setNetServer2Ip(byte[] netServer2Ip) {
		NetServer2Ip = netServer2Ip;
	}

	public byte[] getNetServer2Port() {
		return NetServer2Port;
	}

	public void setNetServer2Port(byte[] netServer2Port) {
		NetServer2Port = netServer2Port;
	}

	public byte[] getNetClientIp() {
		return NetClientIp;
	}

	public void setNetClientIp(byte[] netClientIp) {
		NetClientIp = netClientIp;
	}

	public byte[] getNetGate() {
		return NetGate;
	}

	public void setNetGate(byte[] netGate) {
		NetGate = netGate;
	}

	public byte[] getNetMask() {
		return NetMask;
	}

	public void setNetMask(byte[] netMask) {
		NetMask = netMask;
	}

	@Override
	public byte[] toBytes() {
		// The buffer length comes from size(), so it already includes any padding, and Java fills
		// new arrays with zeros.
		byte[] ret = new byte[size()];
		int offset = 0;
		byte[] bNetServerIp = new byte[NetServerIp.length];
		bNetServerIp = NetServerIp;
		// Each field is copied at the running offset, which then moves on by the field's length.
		// The order here must match the order toBean reads and size() sums.
		System.arraycopy(bNetServerIp, 0, ret, offset, bNetServerIp.length);
		offset += bNetServerIp.length;
		byte[] bNetServerPort = new byte[NetServerPort.length];
		bNetServerPort = NetServerPort;
		System.arraycopy(bNetServerPort, 0, ret, offset, bNetServerPort.length);
		offset += bNetServerPort.length;
		byte[] bNetServer2Ip = new byte[NetServer2Ip.length];
		bNetServer2Ip = NetServer2Ip;
		System.arraycopy(bNetServer2Ip, 0, ret, offset, bNetServer2Ip.length);
		offset += bNetServer2Ip.length;
		byte[] bNetServer2Port = new byte[NetServer2Port.length];
		bNetServer2Port = NetServer2Port;
		System.arraycopy(bNetServer2Port, 0, ret, offset, bNetServer2Port.length);
		offset += bNetServer2Port.length;
		byte[] bNetClientIp = new byte[NetClientIp.length];
		bNetClientIp = NetClientIp;
		System.arraycopy(bNetClientIp, 0, ret, offset, bNetClientIp.length);
		offset += bNetClientIp.length;
		byte[] bNetGate = new byte[NetGate.length];
		bNetGate = NetGate;
		System.arraycopy(bNetGate, 0, ret, offset, bNetGate.length);
		offset += bNetGate.length;
		byte[] bNetMask = new byte[NetMask.length];
		bNetMask = NetMask;
		System.arraycopy(bNetMask, 0, ret, offset, bNetMask.length);
		offset += bNetMask.length;
		// Pads up to the next multiple of 4 to match size(). The padding array is all zeros, so
		// those bytes stay zero. Example: a 90-byte body gets 2 padding bytes and ends at 92.
		if (offset % 4 != 0) {
			byte[] pading = new byte[4 - (offset % 4)];
			System.arraycopy(pading, 0, ret, offset, pading.length);
		}
		return ret;
	}

	@Override
	public int size() {
		// Sums the current array lengths and then rounds up to a multiple of 4: 92 stays 92, and
		// 93 would become 96.
		int size = 0;
		size += NetServerIp.length;
		size += NetServerPort.length;
		size += NetServer2Ip.length;
		size += NetServer2Port.length;
		size += NetClientIp.length;
		size += NetGate.length;
		size += NetMask.length;
		if (size % 4 != 0) {
			size += (4 - (size % 4));
		}
		return size;
	}

	@Override
	public void toBean(byte[] data) {
		// Reads each field's current length worth of bytes and skips any trailing padding. If data
		// is shorter than the sum of the field lengths, System.arraycopy throws
		// IndexOutOfBoundsException.
		int offset = 0;
		byte[] bNetServerIp = new byte[NetServerIp.length];
		System.arraycopy(data, offset, bNetServerIp, 0, bNetServerIp.length);
		// The field gets a new array instead of being filled in place, so an array obtained
		// earlier from a getter keeps its old contents.
		NetServerIp = bNetServerIp;
		offset += bNetServerIp.length;
		byte[] bNetServerPort = new byte[NetServerPort.length];
		System.arraycopy(data, offset, bNetServerPort, 0, bNetServerPort.length);
		NetServerPort = bNetServerPort;
		offset += bNetServerPort.length;
		byte[] bNetServer2Ip = new byte[NetServer2Ip.length];
		System.arraycopy(data, offset, bNetServer2Ip, 0, bNetServer2Ip.length);
		NetServer2Ip = bNetServer2Ip;
		offset += bNetServer2Ip.length;
		byte[] bNetServer2Port = new byte[NetServer2Port.length];
		System.arraycopy(data, offset, bNetServer2Port, 0, bNetServer2Port.length);
		NetServer2Port = bNetServer2Port;
		offset += bNetServer2Port.length;
		byte[] bNetClientIp = new byte[NetClientIp.length];
		System.arraycopy(data, offset, bNetClientIp, 0, bNetClientIp.length);
		NetClientIp = bNetClientIp;
		offset += bNetClientIp.length;
		byte[] bNetGate = new byte[NetGate.length];
		System.arraycopy(data, offset, bNetGate, 0, bNetGate.length);
		NetGate = bNetGate;
		offset += bNetGate.length;
		byte[] bNetMask = new byte[NetMask.length];
		System.arraycopy(data, offset, bNetMask, 0, bNetMask.length);
		NetMask = bNetMask;
		offset += bNetMask.length;
	}

}
