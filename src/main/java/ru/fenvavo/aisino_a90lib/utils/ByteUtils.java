package ru.fenvavo.aisino_a90lib.utils;

import android.support.annotation.NonNull;

import java.nio.ByteBuffer;
import java.util.Arrays;

import ru.fenvavo.aisino_a90lib.enums.DataFormat;

public class ByteUtils {

    private static final int byteMask = 0xFF;
    private static final int bitsInByte = 8;

    public static byte intToHexByte(int value) {
        return Byte.parseByte(Integer.toHexString(value));
    }

    public static void writeHexStringToByteField(byte[] bField, String hex) {
        byte[] bHex = hexStringToBytes(hex);
        System.arraycopy(bHex, 0, bField, 0, bHex.length);
    }

    public static int bytesToInt(byte[] bytesInt) {
        if (bytesInt.length >= 5)
            return 0;
        int result = 0;
        for (int i = 0; i < bytesInt.length; i++)
            result = (result << bitsInByte) | byteToInt(bytesInt[i]);
        return result;
    }

    public static int hexToInt(String hex) {
        // Conversion of Hexidecimal String
        return Integer.parseInt(hex, 16);
    }

    public static String hexToString(String hex) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < hex.length(); i += 2) {
            String part = hex.substring(i, i + 2);
            // Conversion of Hexidecimal String into ASCII
            sb.append((char) Integer.parseInt(part, 16));
        }
        return sb.toString();
    }

    public static byte[] cutByteArray(byte[] array, int newLength) {
        byte[] buffer = new byte[newLength];
        for (int i = 0; i < buffer.length; i++) {
            buffer[i] = array[i];
        }
        return buffer;
    }

    public static byte[] trimZerosFromEndOfByteArray(byte[] array) {
        if (array.length == 0) {
            return array;
        }
        int length = array.length - 1;
        while (length >= 0 && array[length] == 0) {
            length--;
        }
        return length < 0 ? new byte[0] : cutByteArray(array, length + 1);
    }

    public static String intToTlvHex(int value) {
        String hexLength = Integer.toHexString(value);
        return hexLength.length() % 2 == 0 ? hexLength : "0" + hexLength;
    }

    // each char as four hex digits
    public static String stringToHexFull(String data) {
        StringBuffer buffer = new StringBuffer();
        char[] chars = data.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            if (chars[i] <= '\u000f')
                buffer.append("000");
            else if (chars[i] <= '\u00ff')
                buffer.append("00");
            else if (chars[i] <= '\u0fff')
                buffer.append("0");
            buffer.append(Integer.toHexString(chars[i]).toUpperCase());
        }
        return buffer.toString();
    }

    public static String stringToHexAscii(String data) {
        StringBuffer buffer = new StringBuffer();
        char[] chars = data.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            if (chars[i] <= '\u000f')
                buffer.append("0");
            buffer.append(Integer.toHexString(chars[i]).toUpperCase());
        }
        return buffer.toString();
    }

    /**
     * 两个byte数组拼接
     */
    public static byte[] concat(byte[]... arrays) {

        // 返回数组的总长度
        int length = 0;
        for (byte[] array : arrays)
            length += array.length;
        byte[] result = new byte[length];

        // 拼接
        int index = 0;
        for (byte[] array : arrays)
            for (byte b : array)
                result[index++] = b;
        return result;
    }

    public static byte[] concat(int divisibleBy, byte[]... arrays) {
        // 返回数组的总长度
        int length = 0;
        for (byte[] array : arrays)
            length += array.length;
        if (divisibleBy > 0) {
            int modulo = length % divisibleBy;
            if (modulo != 0)
                length += divisibleBy - modulo;
        }
        byte[] result = new byte[length];

        // 拼接
        int index = 0;
        for (byte[] array : arrays)
            for (byte b : array)
                result[index++] = b;
        return result;
    }

    public static byte[] xor(byte[] input, byte[] mask, int length) {
        byte[] output = new byte[length];
        for (int i = 0; i < input.length; i++)
            output[i] = (byte) (input[i] ^ mask[i]);
        return output;
    }

    public static int booleanToInt(boolean bit) {
        return bit ? 1 : 0;
    }

    public static byte[] extendArrayIfShorter(byte[] array, int length) {
        while (array.length < length)
            array = concat(array, array);
        return array;
    }

    public static byte findMin(byte... bytes) {
        if (bytes == null || bytes.length == 0)
            throw new IllegalArgumentException("Bad array");
        byte min = Byte.MAX_VALUE;
        for (byte current : bytes) {
            if (current < min)
                min = current;
        }
        return min;
    }

    public static byte findMax(byte... bytes) {
        if (bytes == null || bytes.length == 0)
            throw new IllegalArgumentException("Bad array");
        byte max = Byte.MIN_VALUE;
        for (byte current : bytes) {
            if (current > max)
                max = current;
        }
        return max;
    }

    public static byte[] reverse(byte[] source) {
        byte[] result = new byte[source.length];
        for (int i = 0; i < source.length; i++)
            result[source.length - i - 1] = source[i];
        return result;
    }

    public static void shiftArray(byte[] source, int shift) {
        if (source == null)
            throw new IllegalArgumentException("Null source");
        int length = source.length;
        if (Math.abs(shift) > length) {
            Arrays.fill(source, 0, length, (byte) 0x30);
            return;
        }
        int shiftTo = shift > 0 ? shift : 0;
        int trimTo = shift > 0 ? length : (length - Math.abs(shift));
        System.arraycopy(source, shift > 0 ? 0 : -shift, source, shiftTo, length - Math.abs(shift));
        Arrays.fill(source, shift > 0 ? 0 : trimTo, shift > 0 ? shiftTo : length, (byte) 0x30);
    }

    public static byte[] longToBytesArray(long a) {
        return ByteBuffer.allocate(Long.BYTES).putLong(a).array();
    }

    public static String bytesToHexString(byte[] data) {

        byte[] bb = new byte[data.length * 2];

        int j = 0;

        for (int i = 0; i < data.length; i++) {

            byte b = (byte) ((data[i] & 0xF0) >> 4);
            b = (byte) (b & 0x0F);
            if (b > 9)
                b = (byte) (b + 0x41 - 10);
            else
                b = (byte) (b + 0x30);
            bb[j++] = b;

            b = (byte) (data[i] & 0x0F);
            b = (byte) (b & 0x0F);
            if (b > 9)
                b = (byte) (b + 0x41 - 10);
            else
                b = (byte) (b + 0x30);
            bb[j++] = b;
        }

        return new String(bb);

    }

    public static byte[] hexStringToBytes(@NonNull String data) {
        if (data.length() % 2 != 0)
            throw new IllegalArgumentException("Hex must be even");
        return ru.fenvavo.utils.emv.taglib.utils.StringUtils.parseHexStr2Byte(data);
    }

    public static byte[] extendByteArray(byte[] byteArray, int divisibleBy) {
        int byteArrayLength = byteArray.length;
        int extendedLength = byteArrayLength % divisibleBy == 0 ? byteArrayLength : byteArrayLength + (divisibleBy - (byteArrayLength % divisibleBy));
        byte[] extendedByteArray = new byte[extendedLength];
        for (int i = 0; i < extendedByteArray.length; i++) {
            extendedByteArray[i] = (i < byteArrayLength) ? byteArray[i] : 0;
        }
        return extendedByteArray;
    }

    public static byte[] convertDataToBytes(DataFormat dataFormat, String data) {
        switch (dataFormat) {
            case HEX:
                return ByteUtils.hexStringToBytes(data);
            default:
                return ByteUtils.asciiStringToBytes(data);
        }
    }

    public static String booleanToHex(boolean... bits) {
        if (bits.length == 0) {
            return "0";
        }
        StringBuilder hexBuilder = new StringBuilder();
        final int byteLen = 4;
        int hexOffset;
        int leftover;
        if ((leftover = bits.length % byteLen) == 0) {
            hexOffset = byteLen;
        } else {
            hexOffset = leftover;
        }
        hexBuilder.append(booleanToHexByte(0, hexOffset, bits));
        while (hexOffset < bits.length) {
            hexBuilder.append(booleanToHexByte(hexOffset, hexOffset + byteLen, bits));
            hexOffset = hexOffset + byteLen;
        }
        return hexBuilder.toString().toUpperCase();
    }

    public static byte[] stringToBytes(String value) {
        return value != null ? value.getBytes() : null;
    }

    public static byte[] asciiStringToBytes(String data) {
        byte[] bytes = new byte[data.length()];
        char[] chars = data.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            bytes[i] = (byte) chars[i];
        }
        return bytes;
    }

    public static String byteAsciiUnalignedArrayToHex(byte[] data, int length) {
        byte[] realPortionBytes = cutByteArray(data, length);
        return new String(realPortionBytes);
    }

    public static int byteToInt(byte b) {
        return b & byteMask;
    }

    /**
     * Converts interval of bits to hex {@code String}.
     * <p>
     * {@code fromIndex} is inclusive and {@code toIndex} is exclusive as defined in {@link java.util.List#subList}.
     * <p>
     * Converted interval must be at most 4 bits and at least 1 bit long, i.e. 0 < toIndex - fromIndex <= 4.
     *
     * @param fromIndex left bit index
     * @param toIndex   right bit index
     * @param bits      boolean list
     * @return part of bits as one hex digit
     */
    private static String booleanToHexByte(int fromIndex, int toIndex, boolean[] bits) {
        if (toIndex - fromIndex > 4 || fromIndex >= toIndex) {
            throw new IllegalArgumentException("Interval should be at most 4 and at least 1");
        }
        int sum = 0;
        for (int i = fromIndex; i < toIndex; i++) {
            sum <<= 1;
            sum += bits[i] ? 1 : 0;
        }
        return Integer.toHexString(sum);
    }

    public static byte[] createIdenticalValuesVector(int length, byte value) {
        byte[] bytes = new byte[length];
        for (int i = 0; i < length; i++)
            bytes[i] = value;
        return bytes;
    }

}
