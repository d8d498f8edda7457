/*
 * Static helpers for byte arrays: joining, slicing, printing as signed decimals, and a CRC-16
 * returned as two bytes. CRC16CCITT hands its 16-bit result to integerToBytes, which packs it
 * least significant byte first through getIntByte.
 */
package com.example.pppoo.aisinofiscaltest.utils;

/**
 * Util class for work with bytes arrays.
 */

public class ByteUtils {

    /**
     * Sums all lengths first, then copies in argument order; no arrays gives an empty result, and
     * a null element throws NullPointerException.
     */
    public static byte[] concat(byte[]... arrays) {

        // Determine the length of the result array
        int totalLength = 0;
        for (byte[] array : arrays) {
            totalLength += array.length;
        }

        // create the result array
        byte[] result = new byte[totalLength];

        // copy the source arrays into the result array
        int currentIndex = 0;
        for (byte[] array : arrays) {
            for (byte value : array) {
                result[currentIndex] = value;
                currentIndex++;
            }
        }
        return result;
    }

    public static String bytesToString(byte[] bytes) {
        StringBuilder stringBuilder = new StringBuilder();
        for (byte b : bytes) {
            // Each byte is printed signed with a leading space, so {1, -1} gives " 1 -1".
            stringBuilder.append(" ").append(b);
        }
        return stringBuilder.toString();
    }

    public static byte[] integerToBytes(int integer, int quantity) {
        // Only bytes 0 and 1 are taken, low byte first: 0x1234 gives {0x34, 0x12}.
        byte[] bytes = new byte[]{ getIntByte(integer, 0), getIntByte(integer, 1)};
        return bytes;
    }

    public static byte[] CRC16CCITT(byte[] data) {

        int crc = 0xFFFF; // initial value
        int polynomial = 0x1021; // 0001 0000 0010 0001  (0, 5, 12)
        boolean bit;
        boolean c15;

        // Bits are fed most significant first, starting from 0xFFFF; empty data leaves 0xFFFF and
        // returns {-1, -1}.
        for (byte b : data) {

            for (int i = 0; i < 8; i++) {
                bit = ((b >> (7 - i) & 1) == 1);
                c15 = ((crc >> 15 & 1) == 1);
                crc <<= 1;
                if (c15 ^ bit) crc ^= polynomial;
            }
        }

        // The left shifts carry bits above bit 15, so the mask keeps the 16-bit CRC.
        crc &= 0xffff;

        return integerToBytes(crc, 2);
    }

    public static byte[] subArray(byte[] array, int fromIndex) {

        // A fromIndex equal to the length gives an empty array; a larger one gives a negative size
        // and throws.
        byte[] subArray = new byte[array.length - fromIndex];

        for (int i = fromIndex; i < array.length; i++) {
            subArray[i - fromIndex] = array[i];
        }

        return subArray;
    }

    private static byte getIntByte(int value, int offset) {

        // Offsets outside 0 to 3 give 0; otherwise offset 1 of 0x1234 gives 0x12.
        if (offset >= 4 || offset <= -1) {
            return (byte) 0;
        }

        return (byte) ((value >> offset * 8) & 0xFF);
    }

}
