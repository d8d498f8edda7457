/*
 * Reads consecutive tag-length-value fields from one byte array, keeping a read position between
 * calls; init must come first, and each parse advances past one field so getIndex shows how much
 * is consumed.
 */
package ru.fenvavo.aisino_a90lib.utils;

public class TlvParser {
	/**
	 * Помощник для последовательного парсинга tlv полей
	 * */

	private final static int bitsInByte = 8;
	private byte[] data;
	private int index;

	public void init(byte[] data){
		this.index = 0;
		this.data = data;
	}

	/**Читает тег, длину и значение очередного поля, сдвигая индекс**/
	public void parse(int tagSize, int lengthSize, byte[] tagBuffer, byte[] valueBuffer){
		// set tag
		for (int j = 0; j < tagSize; j++) {
			tagBuffer[j] = data[index];
			index++;
		}

		// get length, low byte first
		long valueLength = 0;
		for (int j = 0; j < lengthSize; j++) {
			// Example: length bytes 0x10 0x01 give 0x0110, which is 272.
			valueLength += (long) (data[index] & 0xFF) << (j * bitsInByte);
			index++;
		}

		// get value
		for (int j = 0; j < valueLength; j++) {
			valueBuffer[j] = data[index];
			index++;
		}
	}

	public int getIndex(){
		return index;
	}
}
