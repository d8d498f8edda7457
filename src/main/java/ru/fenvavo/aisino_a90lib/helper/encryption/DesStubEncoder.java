/*
 * Software triple-DES encoder in ECB mode with a key held in memory; StubEncoderFactory creates it
 * for DES.
 */
package ru.fenvavo.aisino_a90lib.helper.encryption;

import ru.fenvavo.aisino_a90lib.utils.ByteUtils;
import ru.fenvavo.aisino_a90lib.utils.TripleDesUtils;
import ru.fenvavo.aisino_a90lib.utils.dukpt.Dukpt;

public class DesStubEncoder implements Encoder {

	private byte[] key;

	public DesStubEncoder(byte[] key) {
		this.key = key;
	}

	@Override
	public EncodeResult encode(byte[] plainText) {

		byte[] encryptedString;

		try {
			// Input first goes through ByteUtils.extendByteArray with 8, because ECB with
			// NoPadding adds no bytes of its own. Any exception becomes code -1.
			encryptedString = Dukpt.tdesEnc(
					ByteUtils.extendByteArray(plainText, 8),
					key,
					TripleDesUtils.EncryptType.TripleDes,
					TripleDesUtils.EncryptMode.ECB,
					TripleDesUtils.EncryptPadding.NoPadding);
		} catch (Exception ex) {
			return EncodeResult.error(-1, ex.getMessage());
		}

		return EncodeResult.successful(encryptedString);

	}

}
