/*
 * Wraps a KeyData and forwards key and check value reads to it; a null KeyData makes every getter
 * and toString throw NullPointerException.
 */
package ru.fenvavo.aisino_common.data;

import android.support.annotation.NonNull;

/**
 * Базовый класс для пишущихся ключей.
 */

public class CommonKeyDto {
	private final KeyData keyData;
	
	public CommonKeyDto(KeyData keyData) {
		this.keyData = keyData;
	}
	
	public String getKey() {
		return keyData.getKey();
	}
	
	public String getKcv() {
		return keyData.getKcv();
	}
	
	@NonNull
	@Override
	public String toString() {
		return String.format("KeyData: %s", keyData.toString());
	}
}
