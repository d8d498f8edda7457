/*
 * Builds an encrypted hex token from track 2 data and a client time. calculateEwk turns the track
 * into hex digits, appends the time, masks it with a random two-byte salt, then appends the salt
 * and a checksum. The result is encrypted on the device with DES. It returns null when input is
 * missing or encryption yields no bytes.
 */
package ru.fenvavo.aisino_a90lib.helper.encryption;

import java.nio.ByteBuffer;

import ru.fenvavo.aisino_a90lib.data.DataForWorkingKeyEncryption;
import ru.fenvavo.aisino_a90lib.data.Randomizer;
import ru.fenvavo.aisino_a90lib.enums.EncryptType;
import ru.fenvavo.aisino_a90lib.helper.api.device.DeviceProxy;
import ru.fenvavo.aisino_a90lib.utils.ByteUtils;
import ru.fenvavo.aisino_a90lib.utils.StringUtils;

import timber.log.Timber;

public class EwkHelper {

	private final Randomizer randomizer;

	private final DeviceProxy deviceProxy;

	public EwkHelper(Randomizer randomizer, DeviceProxy deviceProxy) {
		this.randomizer = randomizer;
		this.deviceProxy = deviceProxy;
	}

	public String calculateEwk(Long clientTime, String track2) {
		if (!checkInputData(track2, clientTime)) return null;
		// Example: "1234D5678" becomes ";1234=5678?" and then "B1234C5678D". The swap of '?' for
		// 'D' runs after D has already become '=', so the new D stays.
		track2 = formatTrack2Data(track2)
				.replaceAll(";", "B")
				.replaceAll("=", "C")
				.replaceAll("\\?", "D")
				.replaceAll("M", "E");
		// Padding with 'F' to 40 keeps the string valid hex for hexStringToBytes.
		String paddedTrack2 = StringUtils.fillString(track2, 'F', 40, false);
		byte[] track2Bytes = ByteUtils.hexStringToBytes(paddedTrack2);
		byte[] clientTimeBytes = ByteUtils.reverse(ByteUtils.longToBytesArray(clientTime));
		byte[] concatenate = ByteUtils.concat(track2Bytes, clientTimeBytes);
		byte[] saltBytes = ByteUtils.reverse(randomizer.getRandomByteArray(2));
		// The salt is appended in clear after the masked bytes, and the checksum covers both.
		concatenate = ByteUtils.concat(xorWithExpansion(concatenate, saltBytes), saltBytes);
		byte[] checkSum = checkSum(concatenate);
		Timber.d(ByteUtils.bytesToHexString(checkSum));
		concatenate = ByteUtils.concat(concatenate, ByteUtils.reverse(checkSum));
		DataForWorkingKeyEncryption.EncryptionData encryptionData =
				new DataForWorkingKeyEncryption.EncryptionData(EncryptType.DES, 3);
		DeviceEncoderFactory factory = new DeviceEncoderFactory(null, deviceProxy);
		// The null arguments are accepted because the DES branch of DeviceEncoderFactory reads
		// neither of them.
		Encoder encoder = factory.createEncoder(null, encryptionData);
		Encoder.EncodeResult result = encoder.encode(concatenate);
		if (!checkEncryptionResult(result)) return null;
		Timber.d(ByteUtils.bytesToHexString(result.getResult()));
		return ByteUtils.bytesToHexString(result.getResult());
	}

	private boolean checkInputData(String track2, Long clientTime) {
		return track2 != null && !track2.isEmpty() && clientTime != null;
	}

	private boolean checkEncryptionResult(Encoder.EncodeResult result) {
		return result != null &&
				result.getResult() != null &&
				result.getResult().length > 0;
	}

	private String formatTrack2Data(String track2) {
		return String.format(";%s?", track2).replace("D", "=");
	}

	private byte[] xorWithExpansion(byte[] data, byte[] salt) {
		// With no salt, a copy of the data is returned unchanged; a shorter salt is extended to
		// the data length before the XOR.
		if (salt.length == 0) return data.clone();
		return ByteUtils.xor(data,
				salt.length < data.length ? ByteUtils.extendArrayIfShorter(salt, data.length) : salt, data.length);
	}

	/**
	 * Example: bytes 0x01, 0x80 give 0x0001, then 0x0002 XOR 0x80 = 0x0082. This is returned
	 * big-endian as 0x00 0x82, and calculateEwk appends it reversed.
	 */
	public static byte[] checkSum(byte[] chBuff) {
		char crc = 0;
		for (byte b : chBuff) {
			// rotate the 16-bit value left by one bit, then mix in the next byte
			crc = (char) ((char) (crc >> 15 ^ crc << 1) ^ b & 0xff);
		}
		return ByteBuffer.allocate(2).putChar(crc).array();
	}

}
