/*
 * Sends DES work to the device through DesDeviceEncoder, and DUKPT work to the software
 * DukptStubEncoder with the stored BDK and KSN.
 */
package ru.fenvavo.aisino_a90lib.helper.encryption;

import ru.fenvavo.aisino_a90lib.data.DataForWorkingKeyEncryption;
import ru.fenvavo.aisino_a90lib.helper.api.device.DeviceProxy;
import ru.fenvavo.aisino_a90lib.utils.dukpt.Dukpt;
import ru.fenvavo.aisino_common.enums.SessionKeyType;

public class DeviceEncoderFactory extends AbstractEncoderFactory {

	private DeviceEncoderInputData encoderInputData;
	private DeviceProxy deviceProxy;

	public DeviceEncoderFactory(DeviceEncoderInputData encoderInputData, DeviceProxy deviceProxy) {
		this.encoderInputData = encoderInputData;
		this.deviceProxy = deviceProxy;
	}

	@Override
	public Encoder createEncoder(SessionKeyType sessionKeyType,
								 DataForWorkingKeyEncryption.EncryptionData encryptionData) {
		// The DES branch reads only encryptionData, so sessionKeyType and encoderInputData may be
		// null there, as EwkHelper relies on. Any other encrypt type returns null.
		switch (encryptionData.getEncryptType()) {
			case DES:
				return new DesDeviceEncoder(deviceProxy, encryptionData.getIndex(), encryptionData.getDesMode(),
						encryptionData.getMasterOrWorkingFlag());
			case DUKPT:
				return new DukptStubEncoder(encoderInputData, getDukptKeyVariant(sessionKeyType));
			default:
				return null;
		}
	}


	/**
	 * DK, PK and AK select the DATA, PIN and MAC variants; any other value gives null.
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
