/*
 * Normalises lists of allowed PIN lengths held as byte arrays. cleanPinArray drops out-of-range
 * and repeated values and returns the rest sorted, using a presence table indexed by the length
 * itself. trimZeros and managePinBypassByte remove zero bytes and optionally append a single
 * trailing zero, and checkZeros tells whether trimming would change anything.
 */
package ru.fenvavo.aisino_a90lib.utils;

/**
 * Класс с различными утилитами.
 */
public class PinArrayUtils {

    /**
     * Upper bound of allowed lengths; the presence table has one more slot so that index 12 is
     * valid.
     */
    private final static int MAX_PIN_LENGTHS = 12;

    /**
     * Возвращает true, если элемент еще не добавлен, иначе false
     *
     * @param element - элемент
     * @param data    - массив
     */
    private static boolean notFilled(byte element, byte[] data) {
        // Indexes data by the element itself, so callers must range-check it first; cleanPinArray
        // does so through the short-circuit && before this call.
        return data[element] != 1;
    }

    /**
     * Очистка массива длин пина от неправильных и повторяющихся значений
     * @param enteredPinLengths - массив разрешенных длин пина
     * @return - итоговый массив без неправильный значений
     */
    public static byte[] cleanPinArray(byte[] enteredPinLengths) {
        // Example: {6, 4, 13, 4, 0} marks slots 0, 4 and 6, skips 13 and the second 4, and the
        // scan below returns {0, 4, 6}.
        byte[] tempData = new byte[MAX_PIN_LENGTHS + 1];
        byte num = 0;
        for (byte element : enteredPinLengths) {
            if (pinThresholdCondition(element) && notFilled(element, tempData)) {
                tempData[element] = 1;
                num++;
            }
        }
        byte[] itogData = new byte[num];
        byte index = 0;
        byte element = 0;
        // Scanning the slots in index order is what sorts the result.
        while (element <= MAX_PIN_LENGTHS) {
            if (tempData[element] == 1) {
                itogData[index] = element;
                index++;
            }
            element++;
        }
        return itogData;
    }

    /**
     * Обработка массива на байт 00 по условию: "0000, 0, 4, 00, 06" -> "04, 06" или "0000, 0, 4, 00, 06, 00" -> "04, 06, 00"
     * @param pinBypassChange - bool, указывающий на нужно ли добавлять байт 00 в конец массива
     * @param rawData - массив pin-кодов (неправильный с нулями)
     * @return - новый массив (правильный)
     * byte[]: "00, 04, 06"
     */
    public static byte[] managePinBypassByte(boolean pinBypassChange, byte[] rawData) {
        // Example: {0, 4, 0, 6} with pinBypassChange true becomes {4, 6} and then {4, 6, 0}; with
        // false it stays {4, 6}.
        rawData = trimZeros(rawData);
        if (pinBypassChange)
            rawData = ByteUtils.concat(new byte[][]{rawData, new byte[]{0}});
        return rawData;
    }

    /**
     * Убирает байт 00 из массива
     *
     * @param dataWithZeros - массив pin-кодов (неправильный, с нулями)
     * byte[]: "00, 04, 06"
     */
    public static byte[] trimZeros(byte[] dataWithZeros) {
        // The first pass counts non-zero bytes to size the result, the second copies them in their
        // original order.
        int number = 0;
        for (byte element : dataWithZeros) {
            if (element != 0)
                number++;
        }
        byte[] goodData = new byte[number];
        int index = 0;
        for (byte element : dataWithZeros) {
            if (element != 0) {
                goodData[index] = element;
                index++;
            }
        }
        return goodData;
    }

    /**
     * Проверка массива для применения функции trimZeros. True - массив содержит нули => нуждается в trimZeros.
     *
     * @param array - массив pin-кодов
     */
    public static boolean checkZeros(byte[] array) {
        for (byte element : array) {
            if (element == 0)
                return true;
        }
        return false;
    }

    /**
     * Условие на допустимую длину pin-кода
     * @param element - pin-код
     */
    private static boolean pinThresholdCondition(byte element) {
        return element >= 0 && element <= MAX_PIN_LENGTHS;
    }

}
