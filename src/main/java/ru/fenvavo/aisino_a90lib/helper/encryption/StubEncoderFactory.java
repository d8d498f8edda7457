/*
 * Software-only factory. DES gives a DesStubEncoder with the stored key, DUKPT gives a
 * DukptStubEncoder that treats that key as the BDK alongside the stored KSN, and any other type
 * gives null.
 */
package ru.fenvavo.aisino_a90lib.helper.encryption;

import ru.fenvavo.aisino_a90lib.data.DataForWorkingKeyEncryption;
import ru.fenvavo.aisino_a90lib.utils.dukpt.Dukpt;
import ru.fenvavo.aisino_common.enums.SessionKeyType;

public class StubEncoderFactory extends AbstractEncoderFactory {


	private byte[] key;
	private byte[] ksn;

	public StubEncoderFactory(byte[] key, byte[] ksn) {
		this.key = key;
		this.ksn = ksn;
	}

	@Override
	public Encoder createEncoder(SessionKeyType sessionKeyType,
								 DataForWorkingKeyEncryption.EncryptionData encryptionData) {
		switch (encryptionData.getEncryptType()) {
			case DES:
				return new DesStubEncoder(key);
			case DUKPT:
				return new DukptStubEncoder(new DeviceEncoderInputData(key, ksn), getDukptKeyVariant(sessionKeyType));
			default:
				return null;
		}
	}


	/**
	 * Uses the same mapping as DeviceEncoderFactory: DK to DATA, PK to PIN, AK to MAC, and null
	 * otherwise.
	 */
	private Dukpt.Variant getDukptKeyVariant(SessionKeyType sessionKeyType) {
		switch (sessionKeyType) {
			case DK:
				return Dukpt.Variant.DATA;
			case PK:
				return Dukpt.Variant.PIN;
			case AK:
				return Dukpt.Variant.MAC;
		}
		return null;
	}
}
