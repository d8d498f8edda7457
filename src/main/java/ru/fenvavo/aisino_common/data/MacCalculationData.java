/*
 * Immutable holder of the single string to compute a MAC over; toString prints that string in
 * full.
 */
package ru.fenvavo.aisino_common.data;

/**
 * Данные для подсчета MAC.
 */

public class MacCalculationData {
	
	private final String finalStringToMac;
	
	public MacCalculationData(String finalStringToMac) {
		this.finalStringToMac = finalStringToMac;
		
	}
	
	public String getFinalStringToMac() {
		return finalStringToMac;
	}
	
	@Override
	public String toString() {
		return String.format("Final string to mac: %s", finalStringToMac);
	}
}
