package ru.fenvavo.aisino_common.data;

/**
 * Класс для перезаписи ключа второго уровня.
 */

public class LayerKeyDto extends CommonKeyDto {
	
	/**
	 * This adds no behaviour. The type itself marks the key as second-level.
	 */
	public LayerKeyDto(KeyData keyData) {
		super(keyData);
	}
}
