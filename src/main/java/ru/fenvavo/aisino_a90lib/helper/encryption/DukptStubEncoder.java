/*
 * Derives a DUKPT key in software on each call. The IPEK comes from the KSN and BDK, and the
 * session key comes from the KSN, the IPEK and the chosen variant. The data is then encrypted with
 * triple-DES in CBC mode.
 */
package ru.fenvavo.aisino_a90lib.helper.encryption;

import ru.fenvavo.aisino_a90lib.utils.TripleDesUtils;
import ru.fenvavo.aisino_a90lib.utils.dukpt.Dukpt;

public class DukptStubEncoder implements Encoder {

	private final Dukpt.Variant variant;

	private final DeviceEncoderInputData dukptEncoderInputData;


	public DukptStubEncoder(DeviceEncoderInputData dukptEncoderInputData, Dukpt.Variant variant) {
		this.variant = variant;
		this.dukptEncoderInputData = dukptEncoderInputData;
	}

	@Override
	public EncodeResult encode(byte[] plainText) {
		// No padding is added here, so input length is left to callers; EncryptTrackHelper builds
		// its input with ByteUtils calls given 8.
		TripleDesUtils.EncryptPadding padding = TripleDesUtils.EncryptPadding.NoPadding;
		TripleDesUtils.EncryptType type = TripleDesUtils.EncryptType.TripleDes;
		TripleDesUtils.EncryptMode mode = TripleDesUtils.EncryptMode.CBC;
		try {
			return EncodeResult.successful(Dukpt.tdesEnc(
					plainText,
					Dukpt.getDatakey(dukptEncoderInputData.getKsn(),
							Dukpt.generateIPEK(dukptEncoderInputData.getKsn(), dukptEncoderInputData.getBdk()),
							variant),
					type,
					mode,
					padding));
		} catch (Exception ex) {
			// Any exception, including one from key derivation, becomes code -1 with its message.
			return EncodeResult.error(-1, ex.getMessage());
		}
	}
}
