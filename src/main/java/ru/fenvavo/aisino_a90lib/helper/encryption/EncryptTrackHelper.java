/*
 * Encrypts card track data or hex strings with an Encoder from the injected factory. It always
 * requests the DK session key type, so DUKPT encoders use the DATA variant.
 */
package ru.fenvavo.aisino_a90lib.helper.encryption;

import java.util.Arrays;

import ru.fenvavo.aisino_a90lib.data.DataForWorkingKeyEncryption;
import ru.fenvavo.aisino_a90lib.data.Track1;
import ru.fenvavo.aisino_a90lib.data.Track2;
import ru.fenvavo.aisino_a90lib.transaction.TrackHelper;
import ru.fenvavo.aisino_a90lib.utils.ByteUtils;
import ru.fenvavo.aisino_a90lib.utils.RefactorUtils;
import ru.fenvavo.aisino_common.enums.SessionKeyType;

public class EncryptTrackHelper {

	private TrackHelper trackHelper;
	private AbstractEncoderFactory abstractEncoderFactory;


	public EncryptTrackHelper(TrackHelper trackHelper, AbstractEncoderFactory abstractEncoderFactory) {
		this.trackHelper = trackHelper;
		this.abstractEncoderFactory = abstractEncoderFactory;
	}

	public Encoder.EncodeResult encryptTrackData(byte[] track1, byte[] track2, int track1Length, int track2Length, DataForWorkingKeyEncryption.EncryptionData encryptionData) {
		Track1 t1 = trackHelper.initTrack1(new String(track1));
		Track2 t2 = trackHelper.initTrack2(new String(track2));
		String holderName = RefactorUtils.startElvisChain(t1).next(Track1::getName).get();
		String pan = RefactorUtils.startElvisChain(t2).next(Track2::getPan).get();

		// Arrays.copyOf cuts each buffer to its reported length, and pads with zeros if the length
		// exceeds the buffer.
		byte[] track1Trimmed = Arrays.copyOf(track1, track1Length);
		byte[] track2Trimmed = Arrays.copyOf(track2, track2Length);

		byte SS = '%';
		byte[] sentinelStart = new byte[]{SS};

		byte ES = '?';
		byte[] sentinelEnd = new byte[]{ES};

		byte FS = ';';
		byte[] sentinelFirstSeparator = new byte[]{FS};

		byte T1S = '^';
		byte[] track1Separator = new byte[]{T1S};

		// The layout is '%' track1 '?' ';' track2 '?'. For example, 3 track-1 bytes and 4 track-2
		// bytes give 11 bytes before ByteUtils.concat applies its 8.
		byte[] dbTrack = ByteUtils.concat(8,
				sentinelStart,
				track1Trimmed,
				sentinelEnd,
				sentinelFirstSeparator,
				track2Trimmed,
				sentinelEnd);

		return abstractEncoderFactory.createEncoder(SessionKeyType.DK, encryptionData).encode(dbTrack);
	}

	public Encoder.EncodeResult encryptString(String data, DataForWorkingKeyEncryption.EncryptionData encryptionData) {
		Encoder encoder = abstractEncoderFactory.createEncoder(SessionKeyType.DK, encryptionData);
		// The hex string is decoded to bytes and passed through ByteUtils.extendByteArray with 8
		// before encryption.
		byte[] paddedData = ByteUtils.extendByteArray(ByteUtils.hexStringToBytes(data), 8);
		return encoder.encode(paddedData);
	}
}
