/*
 * Encrypts caller data under a caller-supplied session key. The key is first written as a working
 * key into slot UnusedKeyIndex under the given master key. The hex input is then either
 * DES-encoded on the device or run through an ANSI X9.19 MAC using that slot. Both paths return an
 * AbstractResultWithError, which result() unwraps into a hex-string success or an
 * ENCRYPT_BY_CUSTOM_SESSION_KEY error.
 */
package ru.fenvavo.aisino_a90lib.commands;

import java9.util.function.Consumer;

import ru.fenvavo.aisino_a90lib.commands.data.EncryptByCustomSessionKeyCommandData;
import ru.fenvavo.aisino_a90lib.commands.manage.InvokerCallback;
import ru.fenvavo.aisino_a90lib.data.DataForWorkingKeyEncryption;
import ru.fenvavo.aisino_a90lib.enums.AnsiType;
import ru.fenvavo.aisino_a90lib.enums.DataFormat;
import ru.fenvavo.aisino_a90lib.enums.EmvCodes;
import ru.fenvavo.aisino_a90lib.enums.EncryptType;
import ru.fenvavo.aisino_a90lib.helper.DeviceMacCalculator;
import ru.fenvavo.aisino_a90lib.helper.api.ApiProvider;
import ru.fenvavo.aisino_a90lib.helper.api.device.PedApiInterface;
import ru.fenvavo.aisino_a90lib.helper.encryption.AbstractResultWithError;
import ru.fenvavo.aisino_a90lib.helper.encryption.DeviceEncoderFactory;
import ru.fenvavo.aisino_a90lib.helper.encryption.Encoder;
import ru.fenvavo.aisino_a90lib.helper.encryption.ErrorWithCodeAndMessage;
import ru.fenvavo.aisino_a90lib.utils.ByteUtils;
import ru.fenvavo.aisino_common.command.results.CommandResult;
import ru.fenvavo.aisino_common.command.results.EncryptByCustomSessionKeyCommandResultData;
import ru.fenvavo.aisino_common.errors.CommandError;
import ru.fenvavo.aisino_common.errors.ErrorType;
import ru.fenvavo.aisino_common.handlers.EncryptByCustomSessionKeyCallbackHandler;

public class EncryptByCustomSessionKeyCommand extends BaseCommand<EncryptByCustomSessionKeyCallbackHandler,
		CommandError,
		EncryptByCustomSessionKeyCommandResultData,
		EncryptByCustomSessionKeyCommandData> {

	private final PedApiInterface pedApi;
	/**
	 * This is the same working key slot that CheckKcvCommand writes, so each command replaces
	 * whatever key the other left there.
	 */
	private final int UnusedKeyIndex = 10;

	public EncryptByCustomSessionKeyCommand(EncryptByCustomSessionKeyCallbackHandler callback,
	                                        EncryptByCustomSessionKeyCommandData data,
	                                        ApiProvider apiProvider) {
		super(callback, data, apiProvider);
		pedApi = apiProvider.getDeviceProxy().pedApi();
	}

	@Override
	public void execute(InvokerCallback invokerCallback) {
		super.execute(invokerCallback);

		// A failed key write ends the command with a "BadKey" error of code -1 before any
		// encryption is tried.
		if (pedApi.PEDWriteWKey_Api(
				this.data.getMasterKeyIndex(),
				UnusedKeyIndex,
				131,
				ByteUtils.hexStringToBytes(this.data.getKey())) != EmvCodes.EMV_OK.getCode()
				) {
			error(new ErrorWithCodeAndMessage(
					"BadKey",
					-1
			));
			return;
		}
		Encoder encoder;
		switch (this.data.getEncryptionAlgorithm()) {
			case TRIPLE_DES:
				encoder = new DeviceEncoderFactory(null, apiProvider.getDeviceProxy())
						.createEncoder(
								null,
								new DataForWorkingKeyEncryption.EncryptionData(EncryptType.DES, UnusedKeyIndex));
				// The input string is hex-decoded before encoding, and the encoder is built for
				// EncryptType.DES on the freshly written slot.
				result(encoder.encode(ByteUtils.hexStringToBytes(data.getFinalStringToEncrypt())),
						this::success);
				break;
			case MAC:
				// The MAC calculator receives the input as text, with DataFormat.HEX, rather than
				// as decoded bytes.
				result(new DeviceMacCalculator(apiProvider.getDeviceProxy(), UnusedKeyIndex)
						.calculateMac(data.getFinalStringToEncrypt(), AnsiType.X_9_19, DataFormat.HEX),
						this::success);
				break;
		}

	}

	/**
	 * A non-null result goes to the consumer; otherwise the result's own error is reported. The
	 * this::success reference binds to the overload whose parameter matches T, so byte[] results
	 * are hex-encoded first while String results pass straight through.
	 */
	private <T> void result(AbstractResultWithError<T, ErrorWithCodeAndMessage> result, Consumer<T> consumer) {
		if (result.getResult() != null) {
			consumer.accept(result.getResult());
		} else {
			error(result.getError());
		}
	}

	private void success(String result) {
		onResult(new CommandResult<>(new EncryptByCustomSessionKeyCommandResultData(result), null));
	}

	private void success(byte[] result) {
		success(ByteUtils.bytesToHexString(result));
	}

	private void error(ErrorWithCodeAndMessage errorCode) {
		onResult(new CommandResult<>(null, new CommandError(
				String.valueOf(errorCode.getCode()),
				errorCode.getMessage(),
				ErrorType.ENCRYPT_BY_CUSTOM_SESSION_KEY.getCode()
		)));
	}

	@Override
	protected void onSuccess(
			EncryptByCustomSessionKeyCommandResultData resultData
	) {
		super.onSuccess(resultData);
		callbackReceiver.onDataEncrypted(resultData);
	}
}
