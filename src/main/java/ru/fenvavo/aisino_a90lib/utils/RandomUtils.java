/*
 * Makes random hex strings of a requested length.
 */
package ru.fenvavo.aisino_a90lib.utils;

import ru.fenvavo.aisino_a90lib.data.Randomizer;

/**
 * Случайные значения.
 */
public class RandomUtils {

    /**
     * @param length число шестнадцатеричных символов (10 - RID из 5 байт)
     * @return случайные шестнадцатеричные символы в верхнем регистре
     */
    public static String generateRandomHexString(int length) {
        // Draws half the length in bytes, rounded up, at two hex digits per byte, then cuts to the
        // length. For example, 5 takes 3 bytes, gives 6 digits and keeps 5. The length must not be
        // negative.
        return ByteUtils.bytesToHexString(new Randomizer().getRandomByteArray((length + 1) / 2)).substring(0, length);
    }
}
