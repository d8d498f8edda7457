/*
 * Converts milliseconds to whole seconds by integer division, so 1999 gives 1.
 */
package ru.fenvavo.aisino_a90lib.utils;

public class TimeUtils {
	public static final int MilisecInSec = 1000;

	/**
	 * Конвертация милисекунд в секунды
	 */
	public static int convertMilisecInSec(int milisec) {
		return milisec / MilisecInSec;
	}
}
