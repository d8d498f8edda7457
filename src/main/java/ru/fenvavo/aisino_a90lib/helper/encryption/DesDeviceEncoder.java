/*
 * Encrypts through deviceProxy.pedApi().PEDDes_Api, using a key index, mode and flag fixed at
 * construction, and wraps each outcome in an EncodeResult.
 */
package ru.fenvavo.aisino_a90lib.helper.encryption;

import ru.fenvavo.aisino_a90lib.helper.api.device.DeviceProxy;

public class DesDeviceEncoder implements Encoder {

	private final int keyIndex;
	private final int mode;
	private final int morWFlag;
	private final DeviceProxy deviceProxy;

	public DesDeviceEncoder(DeviceProxy deviceProxy, int keyIndex, int mode, int morWFlag) {
		this.keyIndex = keyIndex;
		this.mode = mode;
		this.morWFlag = morWFlag;
		this.deviceProxy = deviceProxy;
	}

	@Override
	public EncodeResult encode(byte[] plainText) {
		int code;
		// The output has the same length as the input, and no padding is added here.
		byte[] outputData = new byte[plainText.length];
		try {
			code = deviceProxy.pedApi().PEDDes_Api(keyIndex, mode, morWFlag, plainText, plainText.length, outputData);
		} catch (Exception e) {
			return EncodeResult.error(-1, e.getMessage());
		}
		if (code == 0) {
			return EncodeResult.successful(outputData);
		} else {
			return EncodeResult.error(code, "");
		}
	}
}
