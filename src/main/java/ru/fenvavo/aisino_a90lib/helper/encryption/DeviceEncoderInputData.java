/*
 * Holds the base derivation key and key serial number that DukptStubEncoder reads. Both arrays are
 * kept as passed, without copying.
 */
package ru.fenvavo.aisino_a90lib.helper.encryption;

public class DeviceEncoderInputData extends EncoderInputData {

	private final byte[] bdk;

	private final byte[] ksn;

	public DeviceEncoderInputData(byte[] bdk, byte[] ksn) {
		this.bdk = bdk;
		this.ksn = ksn;
	}

	public byte[] getBdk() {
		return bdk;
	}

	public byte[] getKsn() {
		return ksn;
	}
}
