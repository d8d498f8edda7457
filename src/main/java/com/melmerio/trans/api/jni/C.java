/*
 * Converts between Java numbers and raw byte arrays. The lArry/short methods read and write
 * little-endian values at the start of an array and swallow any exception, so a null or too-short
 * array yields 0 or leaves the destination partly written. U32ToU8Arr writes in the opposite,
 * big-endian order, and u8 widens a byte as unsigned.
 */
package com.melmerio.trans.api.jni;

/**
 * @ClassName: C
 * @Description:字节数组转换工具
 */
public class C {

	/**
	 * @Title: lArry2int
	 * @Description: 将小端字节数组转为int
	 * @return int 返回类型
	 */
	public static int lArry2int(byte[] b) {
		int value = 0;
		try {
			// Byte 0 is least significant: {0x01,0x02,0x03,0x04} gives 0x04030201. The & 0xff
			// masks stop sign extension of negative bytes.
			value = (((b[0] & 0xff) | ((b[1] & 0xff) << 8) | ((b[2] & 0xff) << 16) | ((b[3] & 0xff) << 24)));
		} catch (Exception ex) {

		}
		return value;
	}

	/**
	 * @Title: int2lArry
	 * @Description: 将int按小端写入字节数组
	 */
	public static void int2lArry(byte[] dest, int value) {
		try {
			// Each cast keeps only the low 8 bits of the shifted value, so 0x04030201 is written
			// back as {0x01,0x02,0x03,0x04}.
			dest[0] = (byte) value;
			dest[1] = (byte) (value >> 8);
			dest[2] = (byte) (value >> 16);
			dest[3] = (byte) (value >> 24);
		} catch (Exception ex) {

		}
	}

	/**
	 * @Title: lArry2short
	 * @Description: 将小端字节数组转为short
	 * @return short 返回类型
	 */
	public static short lArry2short(byte[] b) {
		short value = 0;
		try {
			value = (short) ((b[0] & 0xff) | ((b[1] & 0xff) << 8));
		} catch (Exception ex) {

		}
		return value;
	}

	/**
	 * @Title: short2lArry
	 * @Description: 将short按小端写入字节数组
	 */
	public static void short2lArry(byte[] dest, short value) {
		try {
			dest[0] = (byte) value;
			dest[1] = (byte) (value >> 8);
		} catch (Exception ex) {

		}
	}

	public static int sizeof(byte[] src) {
		if (src == null)
			return 0;
		return src.length;
	}

	public static int U32ToU8Arr(byte[] dest, int value) {
		// Big-endian, most significant byte first. Each division moves the wanted byte to the
		// bottom and the cast drops the rest: 0x12345678 becomes {0x12,0x34,0x56,0x78}. The result
		// is always 0.
		dest[0] = (byte) (value / 0x1000000);
		dest[1] = (byte) (value / 0x10000);
		dest[2] = (byte) (value / 0x100);
		dest[3] = (byte) (value % 0x100);
		return 0;
	}

	public static int s8(byte v) {
		return (int) v;
	}

	public static int u8(byte v) {
		int utemp = (int) v;
		// Moves negative bytes into the range 128..255, so (byte)0xFF, read as -1, becomes 255.
		if (utemp < 0) {
			utemp += 256;
		}
		return utemp;
	}
}
