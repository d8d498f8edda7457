/*
 * Masks a card number by keeping a leading prefix and the last four characters, with the middle
 * filled by a repeated byte built in getNCharacterString.
 */
package ru.fenvavo.aisino_a90lib.utils;

/**
 * Различные утилиты для масок
 */
public class MaskUtils {

    /**
     * Получение замаскированного номера карты.
     * @param originNumber Полный номер карты.
     * @return Замаскированный номер.
     */
    public static String maskPan(String originNumber) {
        // Numbers shorter than 6 characters are returned unmasked.
        if (originNumber.length() < 6)
            return originNumber;
        String stars;
        // Numbers starting with 220 keep 8 leading characters, others keep 6; a 16-digit number of
        // the other kind keeps 6, gets 6 fill characters and then its last 4.
        if (originNumber.substring(0, 3).equals("220")) {
            stars = getNCharacterString(originNumber.length() - 12, (byte) 48);
            return originNumber.substring(0, 8).concat(stars).concat(originNumber.substring(originNumber.length() - 4));
        } else {
            stars = getNCharacterString(originNumber.length() - 10, (byte) 48);
            return originNumber.substring(0, 6).concat(stars).concat(originNumber.substring(originNumber.length() - 4));
        }
    }


    /**
     * Возвращает строку, состоящую из повторящихся символов element, вся строка имеет размерность count
     * @param count - количество символов element
     * @param element - символ, который повторяется
     * @return - string where element repeated count times
     */
    private static String getNCharacterString(int count, byte element) {
        byte[] statusID = new byte[count];
        int index = 0;
        while (index < count) {
            statusID[index] = element;
            index++;
        }
        // The bytes become a String through the platform default charset.
        return new String(statusID);
    }
}
