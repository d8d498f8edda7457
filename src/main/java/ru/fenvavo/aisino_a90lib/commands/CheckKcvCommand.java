/*
 * Verifies a key check value. The supplied key is loaded as a working key under the given master
 * key, eight zero bytes are DES-encrypted with it on the device, and the first six hex characters
 * of the ciphertext are compared with the expected KCV. A failed key write or an empty encryption
 * result becomes a CHECK_KCV error, while a mismatch is still a success with a false flag.
 */
package ru.fenvavo.aisino_a90lib.commands;

import ru.fenvavo.aisino_a90lib.commands.data.CheckKcvCommandData;
import ru.fenvavo.aisino_a90lib.commands.manage.InvokerCallback;
import ru.fenvavo.aisino_a90lib.data.DataForWorkingKeyEncryption;
import ru.fenvavo.aisino_a90lib.enums.EmvCodes;
import ru.fenvavo.aisino_a90lib.enums.EncryptType;
import ru.fenvavo.aisino_a90lib.helper.api.ApiProvider;
import ru.fenvavo.aisino_a90lib.helper.api.device.PedApiInterface;
import ru.fenvavo.aisino_a90lib.helper.encryption.DeviceEncoderFactory;
import ru.fenvavo.aisino_a90lib.helper.encryption.Encoder;
import ru.fenvavo.aisino_a90lib.helper.encryption.ErrorWithCodeAndMessage;
import ru.fenvavo.aisino_a90lib.utils.ByteUtils;
import ru.fenvavo.aisino_common.command.results.CheckKcvCommandResultData;
import ru.fenvavo.aisino_common.command.results.CommandResult;
import ru.fenvavo.aisino_common.errors.CommandError;
import ru.fenvavo.aisino_common.errors.ErrorType;
import ru.fenvavo.aisino_common.handlers.CheckKcvCallbackHandler;

public class CheckKcvCommand extends BaseCommand<CheckKcvCallbackHandler,
        CommandError,
		CheckKcvCommandResultData,
		CheckKcvCommandData> {

	private final PedApiInterface pedApi;
	private final int KcvLength = 6;
	/**
	 * This is the working key slot that the key under test overwrites;
	 * EncryptByCustomSessionKeyCommand writes to the same slot.
	 */
	private final int StubKeyIndex = 10;
	private final int ZerosVectorLength = 8;

	public CheckKcvCommand(CheckKcvCallbackHandler callback,
						   CheckKcvCommandData data,
						   ApiProvider apiProvider) {
		super(callback, data, apiProvider);
		pedApi = apiProvider.getDeviceProxy().pedApi();
	}

	@Override
	public void execute(InvokerCallback invokerCallback) {
		super.execute(invokerCallback);
		// Any status other than EMV_OK stops the command with a "BadKey" error of code -1 before
		// encryption is attempted.
		if (pedApi.PEDWriteWKey_Api(this.data.getMasterKeyIndex(),
				StubKeyIndex,
				131,
				ByteUtils.hexStringToBytes(this.data.getKeyValue())) != EmvCodes.EMV_OK.getCode()) {
			error(new ErrorWithCodeAndMessage(
					"BadKey",
					-1
			));
			return;
		}

		Encoder.EncodeResult result = new DeviceEncoderFactory(null, apiProvider.getDeviceProxy())
				.createEncoder(
						null,
						new DataForWorkingKeyEncryption.EncryptionData(EncryptType.DES, StubKeyIndex))
				.encode(ByteUtils.createIdenticalValuesVector(ZerosVectorLength, (byte) 0));
		handleEncodeResult(result);
	}

	private void handleEncodeResult(Encoder.EncodeResult result) {
		if (result.getResult() == null) {
			error(new ErrorWithCodeAndMessage(result.getMessage(), -1));
			return;
		}
		// Six hex characters are the first three bytes: for example, ciphertext bytes 12 34 56 ...
		// give "123456". The match uses exact String equality, so the expected KCV must use the
		// same letter case that bytesToHexString produces.
		String resultKcv = ByteUtils.bytesToHexString(result.getResult()).substring(0, KcvLength);
		success(resultKcv.equals(this.data.getKcv()));
	}

	private void success(boolean isKcvVerified) {
		onResult(new CommandResult<>(new CheckKcvCommandResultData(isKcvVerified), null));
	}

	private void error(ErrorWithCodeAndMessage errorCode) {
		onResult(new CommandResult<>(null, new CommandError(
				String.valueOf(errorCode.getCode()),
				errorCode.getMessage(),
				ErrorType.CHECK_KCV.getCode()
		)));
	}

	@Override
	protected void onSuccess(CheckKcvCommandResultData resultData) {
		super.onSuccess(resultData);
		callbackReceiver.onKcvChecked(resultData);
	}
}
