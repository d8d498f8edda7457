/*
 * Base for factories that pick an Encoder from the session key type and the encryption settings of
 * a working key.
 */
package ru.fenvavo.aisino_a90lib.helper.encryption;

import ru.fenvavo.aisino_a90lib.data.DataForWorkingKeyEncryption;
import ru.fenvavo.aisino_common.enums.SessionKeyType;

public abstract class AbstractEncoderFactory {

	public abstract Encoder createEncoder(SessionKeyType sessionKeyType, DataForWorkingKeyEncryption.EncryptionData encryptionData);

}
