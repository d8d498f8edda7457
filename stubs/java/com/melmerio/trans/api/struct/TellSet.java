package com.melmerio.trans.api.struct;

import com.melmerio.base.interfaces.StructInterface;

/**
 * Stand-in for the terminal SDK's TellSet, the telephone settings nested in Call. The project
 * never reads its fields, so it keeps them as one opaque block, a multiple of 4 bytes.
 */
public class TellSet implements StructInterface {
	private byte[] Settings = new byte[4];

	@Override
	public byte[] toBytes() {
		return Settings.clone();
	}

	@Override
	public int size() {
		return Settings.length;
	}

	@Override
	public void toBean(byte[] data) {
		System.arraycopy(data, 0, Settings, 0, Settings.length);
	}
}
