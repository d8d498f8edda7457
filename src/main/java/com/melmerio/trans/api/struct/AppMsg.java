/*
 * Holds an application record as fixed-width byte fields and converts it to and from one flat
 * buffer. toBytes writes the fields in declaration order at running offsets. size() sums the same
 * widths and rounds up to a multiple of 4. toBean reads the fields back in the same order, so all
 * three must change together whenever a field is added, removed or resized.
 */
package com.melmerio.trans.api.struct;

import com.melmerio.base.interfaces.StructInterface;
import com.melmerio.utils.CommonConvert;

public class AppMsg implements StructInterface {

	/**
	 * Widths are taken from the current array lengths each time size(), toBytes and toBean run, so
	 * a setter given an array of another length moves every later offset and changes size().
	 */
	private byte[] name = new byte[32];
	private byte[] aID = new byte[16];
	private byte[] version = new byte[16];
	private byte[] provider = new byte[32];
	private byte[] descript = new byte[64];
	private byte[] loadTime = new byte[14];
	/**
	 * mainEntry and eventEntry each occupy 4 bytes in the buffer, converted by
	 * CommonConvert.longToBytes on the way out and bytesToLong on the way in.
	 */
	private long mainEntry;
	private long eventEntry;
	private byte num;
	/**
	 * The 73 reserved bytes bring the default record to 256: 32+16+16+32+64+14+4+4+1 = 183, plus
	 * 73 gives 256, already a multiple of 4.
	 */
	private byte[] reserve = new byte[73];

	public AppMsg() {
	}

	public byte[] getName() {
		return name;
	}

	public void setName(byte[] name) {
		this.name = name;
	}

	public byte[] getaID() {
		return aID;
	}

	public void setaID(byte[] aID) {
		this.aID = aID;
	}

	public byte[] getVersion() {
		return version;
	}

	public void setVersion(byte[] version) {
		this.version = version;
	}

	public byte[] getProvider() {
		return provider;
	}

	public void setProvider(byte[] provider) {
		this.provider = provider;
	}

	public byte[] getDescript() {
		return descript;
	}

	public void setDescript(byte[] descript) {
		this.descript = descript;
	}

	public byte[] getLoadTime() {
		return loadTime;
	}

	public void setLoadTime(byte[] loadTime) {
		this.loadTime = loadTime;
	}

	public long getMainEntry() {
		return mainEntry;
	}

	public void setMainEntry(long mainEntry) {
		this.mainEntry = mainEntry;
	}

	public long getEventEntry() {
		return eventEntry;
	}

	public void setEventEntry(long eventEntry) {
		this.eventEntry = eventEntry;
	}

	public byte getNum() {
		return num;
	}

	public void setNum(byte num) {
		this.num = num;
	}

	public byte[] getReserve() {
		return reserve;
	}

	public void setReserve(byte[] reserve) {
		this.reserve = reserve;
	}

	@Override
	public byte[] toBytes() {
		int offset = 0;
		// rl is allocated at size(), which already includes the padding, so its tail starts as
		// zero bytes.
		byte[] rl = new byte[this.size()];
		
		byte[] name = new byte[this.name.length];
		System.arraycopy(this.name, 0, rl, offset, this.name.length);
		offset += name.length;
		
		byte[] aID = new byte[this.aID.length];
		System.arraycopy(this.aID, 0, rl, offset, this.aID.length);
		offset += aID.length;
		
		byte[] version = new byte[this.version.length];
		System.arraycopy(this.version, 0, rl, offset, this.version.length);
		offset += version.length;
		
		byte[] provider = new byte[this.provider.length];
		System.arraycopy(this.provider, 0, rl, offset, this.provider.length);
		offset += provider.length;
		
		byte[] descript = new byte[this.descript.length];
		System.arraycopy(this.descript, 0, rl, offset, this.descript.length);
		offset += descript.length;
		
		byte[] loadTime = new byte[this.loadTime.length];
		System.arraycopy(this.loadTime, 0, rl, offset, this.loadTime.length);
		offset += loadTime.length;
		
		byte[] mainEntry = CommonConvert.longToBytes(this.mainEntry);
		System.arraycopy(mainEntry, 0, rl, offset, mainEntry.length);
		// Advances by the 4 bytes that size() counts for this entry, keeping the offsets of
		// toBytes and toBean in step.
		offset += 4;
		
		byte[] eventEntry = CommonConvert.longToBytes(this.eventEntry);
		System.arraycopy(eventEntry, 0, rl, offset, eventEntry.length);
		offset += 4;
		
		byte[] num = {this.num};
		System.arraycopy(num, 0, rl, offset, num.length);
		offset += num.length;
		
		byte[] reserve = new byte[this.reserve.length];
		System.arraycopy(this.reserve, 0, rl, offset, this.reserve.length);
		offset += reserve.length;
		
		// Rounds the written length up to a multiple of 4, as size() does; e.g. 183 would get 1
		// zero byte to reach 184, while the default 256 gets none.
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
		size += this.name.length;
		size += this.aID.length;
		size += this.version.length;
		size += this.provider.length;
		size += this.descript.length;
		size += this.loadTime.length;
		size += 4;//this.mainEntry
		size += 4;//this.eventEntry
		size += 1;//this.num
		size += this.reserve.length;
		// This round-up must match the padding step in toBytes, since toBytes allocates its buffer
		// at this length.
		int offsetMod = size % 4;
		if(offsetMod != 0){
			int rsize = 4 - offsetMod;
			size += rsize;
		}
		return size;
	}

	@Override
	public void toBean(byte[] data) {
		// data is not length-checked: a buffer shorter than the bytes read makes System.arraycopy
		// throw, after the fields read so far have already been replaced; any padding after
		// reserve is not read.
		int offset = 0;
		
		// Each field gets a fresh array, so arrays handed out earlier by getters keep their old
		// contents.
		byte[] name = new byte[this.name.length];
		System.arraycopy(data, offset, name, 0, name.length);
		this.name = name;
		offset += name.length;
		
		byte[] aID = new byte[this.aID.length];
		System.arraycopy(data, offset, aID, 0, aID.length);
		this.aID = aID;
		offset += aID.length;
		
		byte[] version = new byte[this.version.length];
		System.arraycopy(data, offset, version, 0, version.length);
		this.version = version;
		offset += version.length;
		
		byte[] provider = new byte[this.provider.length];
		System.arraycopy(data, offset, provider, 0, provider.length);
		this.provider = provider;
		offset += provider.length;
		
		byte[] descript = new byte[this.descript.length];
		System.arraycopy(data, offset, descript, 0, descript.length);
		this.descript = descript;
		offset += descript.length;
		
		byte[] loadTime = new byte[this.loadTime.length];
		System.arraycopy(data, offset, loadTime, 0, loadTime.length);
		this.loadTime = loadTime;
		offset += loadTime.length;
		
		byte[] mainEntry = new byte[4];
		System.arraycopy(data, offset, mainEntry, 0, mainEntry.length);
		// Only 4 bytes are passed to bytesToLong, mirroring the 4-byte width written by toBytes.
		this.mainEntry = CommonConvert.bytesToLong(mainEntry);
		offset += 4;
		
		byte[] eventEntry = new byte[4];
		System.arraycopy(data, offset, eventEntry, 0, eventEntry.length);
		this.eventEntry = CommonConvert.bytesToLong(eventEntry);
		offset += 4;
		
		byte[] num = new byte[1];
		System.arraycopy(data, offset, num, 0, num.length);
		this.num = num[0];
		offset += num.length;
		
		byte[] reserve = new byte[this.reserve.length];
		System.arraycopy(data, offset, reserve, 0, reserve.length);
		this.reserve = reserve;
		offset += reserve.length;
	}

	
}
