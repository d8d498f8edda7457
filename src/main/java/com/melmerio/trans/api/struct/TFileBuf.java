/*
 * Converts three ints, a 33-byte array, a single byte and an 8192-byte array into one flat record
 * and back. The ints pass through CommonConvert 4 bytes at a time. The arrays are copied whole,
 * and the record is padded to a multiple of 4. toBytes, size and toBean must keep the same field
 * order and widths.
 */
package com.melmerio.trans.api.struct;

import com.melmerio.base.interfaces.StructInterface;
import com.melmerio.utils.CommonConvert;

public class TFileBuf implements StructInterface {
	private int rwOff;
	private int bufOffInFile;
	private int bytesInBuf;
	private byte[] fname = new byte[33];
	private byte modifiedFlag;
	/**
	 * toBytes copies all of buf whatever bytesInBuf holds, so the record is always at least 8192
	 * bytes larger than its header.
	 */
	private byte[] buf = new byte[8192];

	public int getRwOff() {
		return rwOff;
	}

	public void setRwOff(int rwOff) {
		this.rwOff = rwOff;
	}

	public int getBufOffInFile() {
		return bufOffInFile;
	}

	public void setBufOffInFile(int bufOffInFile) {
		this.bufOffInFile = bufOffInFile;
	}

	public int getBytesInBuf() {
		return bytesInBuf;
	}

	public void setBytesInBuf(int bytesInBuf) {
		this.bytesInBuf = bytesInBuf;
	}

	public byte[] getFname() {
		return fname;
	}

	public void setFname(byte[] fname) {
		this.fname = fname;
	}

	public byte getModifiedFlag() {
		return modifiedFlag;
	}

	public void setModifiedFlag(byte modifiedFlag) {
		this.modifiedFlag = modifiedFlag;
	}

	public byte[] getBuf() {
		return buf;
	}

	/**
	 * A buf of another length changes size(), and toBean also sizes its copy from the current buf.
	 * The encoder and decoder must therefore agree on this length.
	 */
	public void setBuf(byte[] buf) {
		this.buf = buf;
	}

	@Override
	public byte[] toBytes() {
		byte[] ret = new byte[size()];
		int offset = 0;
		// The three ints take 4 bytes each. This matches the 4 bytes size() counts and the 4-byte
		// slices toBean reads.
		byte[] bRwOff = CommonConvert.intToBytes(rwOff);
		System.arraycopy(bRwOff, 0, ret, offset, bRwOff.length);
		offset += bRwOff.length;
		byte[] bBufOffInFile = CommonConvert.intToBytes(bufOffInFile);
		System.arraycopy(bBufOffInFile, 0, ret, offset, bBufOffInFile.length);
		offset += bBufOffInFile.length;
		byte[] bBytesInBuf = CommonConvert.intToBytes(bytesInBuf);
		System.arraycopy(bBytesInBuf, 0, ret, offset, bBytesInBuf.length);
		offset += bBytesInBuf.length;
		byte[] bFname = new byte[fname.length];
		bFname = fname;
		System.arraycopy(bFname, 0, ret, offset, bFname.length);
		offset += bFname.length;
		byte[] bModifiedFlag = new byte[1];
		bModifiedFlag[0] = modifiedFlag;
		System.arraycopy(bModifiedFlag, 0, ret, offset, bModifiedFlag.length);
		offset += bModifiedFlag.length;
		byte[] bBuf = new byte[buf.length];
		bBuf = buf;
		System.arraycopy(bBuf, 0, ret, offset, bBuf.length);
		offset += bBuf.length;
		if (offset % 4 != 0) {
			byte[] pading = new byte[4 - (offset % 4)];
			System.arraycopy(pading, 0, ret, offset, pading.length);
		}
		return ret;
	}

	@Override
	public int size() {
		// 12 + 33 + 1 + 8192 = 8238 bytes. 8238 % 4 = 2, so 2 padding bytes bring the record to
		// 8240.
		int size = 0;
		size += 4;
		size += 4;
		size += 4;
		size += fname.length;
		size += 1;
		size += buf.length;
		if (size % 4 != 0) {
			size += (4 - (size % 4));
		}
		return size;
	}

	@Override
	public void toBean(byte[] data) {
		// Reads in write order from offsets 0, 4 and 8 (the ints), 12 (fname), 45 (the flag) and
		// 46 (buf), which ends at 8238. The 2 padding bytes are skipped, and data under 8238 bytes
		// throws.
		int offset = 0;
		byte[] bRwOff = new byte[4];
		System.arraycopy(data, offset, bRwOff, 0, bRwOff.length);
		rwOff = CommonConvert.bytesToInt(bRwOff);
		offset += bRwOff.length;
		byte[] bBufOffInFile = new byte[4];
		System.arraycopy(data, offset, bBufOffInFile, 0, bBufOffInFile.length);
		bufOffInFile = CommonConvert.bytesToInt(bBufOffInFile);
		offset += bBufOffInFile.length;
		byte[] bBytesInBuf = new byte[4];
		System.arraycopy(data, offset, bBytesInBuf, 0, bBytesInBuf.length);
		bytesInBuf = CommonConvert.bytesToInt(bBytesInBuf);
		offset += bBytesInBuf.length;
		byte[] bFname = new byte[fname.length];
		System.arraycopy(data, offset, bFname, 0, bFname.length);
		fname = bFname;
		offset += bFname.length;
		byte[] bModifiedFlag = new byte[1];
		System.arraycopy(data, offset, bModifiedFlag, 0, bModifiedFlag.length);
		modifiedFlag = bModifiedFlag[0];
		offset += bModifiedFlag.length;
		byte[] bBuf = new byte[buf.length];
		System.arraycopy(data, offset, bBuf, 0, bBuf.length);
		buf = bBuf;
		offset += bBuf.length;
	}

}
