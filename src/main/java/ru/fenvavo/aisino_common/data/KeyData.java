package ru.fenvavo.aisino_common.data;

/**
 * Класс с данными по конкретному ключу (например, шифрованный ключ шифрования).
 */
public class KeyData {
	private final String key;
	private final String kcv;
	
	public KeyData(String key, String kcv) {
		this.key = key;
		this.kcv = kcv;
	}

	/**
	 * Get key.
	 *
	 * @return ключ
	 */
	public String getKey() {
		return key;
	}

	/**
	 * Get KCV
	 *
	 * @return значение KCV
	 */
	public String getKcv() {
		return kcv;
	}

	@Override
	public String toString() {
		// The key is left out of the output on purpose so that it does not appear in logs.
		return "KeyData{" +
				"kcv='" + kcv + '\'' +
				'}';
	}
}
