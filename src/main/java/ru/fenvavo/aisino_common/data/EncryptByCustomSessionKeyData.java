/*
 * Immutable input for an encryption step: the text to encrypt, the key text, the algorithm to
 * apply and the master key type to use.
 */
package ru.fenvavo.aisino_common.data;

import org.jetbrains.annotations.NotNull;

import ru.fenvavo.aisino_common.enums.EncryptionByCustomKeyAlgorithm;
import ru.fenvavo.aisino_common.enums.MasterKeyType;

/**
 * Класс-контейнер для хранения данных для шифрования пин-кода или данных.
 */

public class EncryptByCustomSessionKeyData {

	private final String finalStringToEncrypt;
	private final String key;
	private final EncryptionByCustomKeyAlgorithm encryptionAlgorithm;
	private final MasterKeyType masterKeyType;

	public EncryptByCustomSessionKeyData(String finalStringToEncrypt,
										 String key,
										 @NotNull EncryptionByCustomKeyAlgorithm encryptionAlgorithm,
										 @NotNull MasterKeyType masterKeyType) {
		this.finalStringToEncrypt = finalStringToEncrypt;
		this.key = key;
		this.encryptionAlgorithm = encryptionAlgorithm;
		this.masterKeyType = masterKeyType;
	}

	public String getFinalStringToEncrypt() {
		return finalStringToEncrypt;
	}

	public String getKey() {
		return key;
	}

	public EncryptionByCustomKeyAlgorithm getEncryptionAlgorithm() {
		return encryptionAlgorithm;
	}

	public MasterKeyType getMasterKeyType() {
		return masterKeyType;
	}

	@Override
	public String toString() {
		// This output masks the plain string to encrypt and the key.
		return String.format("Final string to encrypt: ***, Key: ***, " +
				"EncryptionAlgorithm %s, MasterKeyType: %s",
				encryptionAlgorithm,
				masterKeyType);
	}
}
