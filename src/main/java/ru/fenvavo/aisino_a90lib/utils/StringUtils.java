/*
 * String helpers for building and laying out text: concatenation with a per-element correction or
 * filter, padding to a fixed width, truncation with an ellipsis, and splitting a message into
 * width-limited lines. showLongMessage relies on ellipsize both for single words that are too long
 * and for the last line kept when the line limit is reached. fillString pads through a repeat
 * method of another StringUtils class.
 */
package ru.fenvavo.aisino_a90lib.utils;

import java.util.ArrayList;

import ru.fenvavo.aisino_a90lib.utils.lambdas.Corrector;
import ru.fenvavo.aisino_a90lib.utils.lambdas.Predicate;

/**
 * Обычные инструменты для строк.
 */
public class StringUtils {

    public static final int ALIGNMENT_LEFT = 0x0, ALIGNMENT_RIGHT = 0x1;

    /**
     * Составление строки, стикуя строки с помощью {@param concat} (для поэлементного изменения строк).
     * @param concat Функция, применяющаяся к каждой строке.
     * @param args Строки для слития.
     * @return Результат.
     */
    public static String correctedConcat(Corrector<String> concat, String... args) {
        StringBuilder result = new StringBuilder();
        for (String arg : args)
            result.append(concat.correct(arg));
        return result.toString();
    }

    public static String filteredConcat(Predicate<String> concatCondition, String... args) {
        StringBuilder result = new StringBuilder();
        for (String arg : args)
            if (concatCondition.test(arg))
                result.append(arg);
        return result.toString();
    }

    public static boolean notEmpty(String string) {
        return string != null && !string.isEmpty();
    }

    /**
     * Выравнивание строки @{link column} на @{link slotWidth} с помощью @{link fillChar}
     * @param alignmentType - способ выравнивания (по левому или правому краю)
     * @param column - строка, которую необходимо выравнить
     * @param slotWidth - максимальный размер строки
     * @param fillChar - символ, используемый для дополнения строки
     * @return - выровненная строка. Если @{link column} == null, то null
     */
    public static String completeString(int alignmentType, String column, int slotWidth, char fillChar) {
        if (column == null)
            return null;
        // When column is longer than slotWidth the count is negative, the loop adds nothing and
        // column comes back unshortened.
        int fillerCount = slotWidth - column.length();
        StringBuilder filler = new StringBuilder();
        for (int i = 0; i < fillerCount; i++)
            filler.append(fillChar);
        // ALIGNMENT_LEFT appends column after the fill, so "42" with width 5 and '0' gives
        // "00042"; any other value gives "42000".
        if (alignmentType == ALIGNMENT_LEFT)
            return filler.append(column).toString();
        else
            return filler.insert(0, column).toString();
    }

    /**
     * "Размазывание" строки по нескольким в случае, если данная строка больше единицы зоны
     *
     * @param maxLines      - максимальное количество строк на которое можно "размазать"
     * @param strMassage    - строка, которую необходимо раскинуть на несколько строк. Считается, что разные смысловые
     *                      части данной строки разделены пробелами
     * @param symbolsInLine - максимальный размер строки
     * @return - массив с сообщением, распределенным по строкам (каждая строка не больше symbolsInLine)
     */
    public static ArrayList<String> showLongMessage(int maxLines, String strMassage, int symbolsInLine) {
        ArrayList<String> result = new ArrayList<>();
        // Messages that already fit are returned as a single line unchanged.
        if (strMassage.length() > symbolsInLine) {
            String[] words = strMassage.split(" ");

            StringBuilder strBuild = new StringBuilder();
            int symbolsInfull = 0;

            // Example with width 10 and "hello big world": "hello " (6), then "hello big " (10);
            // "world" no longer fits, so "hello big " is stored and "world " starts the next line,
            // and lines keep their trailing space.
            for (String word : words) {
                // A word longer than a line is cut to exactly symbolsInLine characters, ellipsis
                // included.
                String oneWord = word.length() > symbolsInLine ? ellipsize(word, symbolsInLine, "...") : word;
                if (symbolsInfull + oneWord.length() < symbolsInLine) {
                    strBuild.append(oneWord).append(" ");
                    symbolsInfull = symbolsInfull + oneWord.length() + 1;
                } else if (symbolsInfull + oneWord.length() == symbolsInLine) {
                    // the line is full; the next word starts a new one
                    strBuild.append(oneWord);
                    // Counting a space that was not appended pushes the running total past the
                    // width, so the next word always takes the else branch.
                    symbolsInfull = symbolsInfull + oneWord.length() + 1;
                } else {
                    result.add(strBuild.toString());
                    strBuild.setLength(0);
                    if (oneWord.length() < symbolsInLine)
                        strBuild.append(oneWord).append(" ");
                    else
                        strBuild.append(oneWord);
                    // A full-width word is added without a space but still counted with one, so
                    // the following word starts another line.
                    symbolsInfull = oneWord.length() + 1;
                }
            }
            if (strBuild.length() > 0)
                result.add(strBuild.toString());
            if (result.size() > maxLines) {
                ArrayList<String> shortRes = new ArrayList<>(result.subList(0, maxLines));
                // The last kept line is trimmed and gains the ellipsis only if it is longer than
                // the width minus the ellipsis length; shorter lines stay as they are.
                shortRes.set(shortRes.size() - 1, ellipsize(shortRes.get(shortRes.size() - 1).trim(), symbolsInLine, "..."));
                return shortRes;
            } else {
                return result;
            }
        } else {
            result.add(strMassage);
        }
        return result;
    }

    /**
     * Обрезание строки {@param str} до размера {@param length}. С добавлением троеточия в конце (размер строки {@param str} меньше).
     * @param str - строка для обрезки.
     * @param length - новый размер строки.
     * @param ellipsis - троеточие (что стоит вставить вместо последних 3-ех символов)
     * @return - обрезанная строка
     */
    public static String ellipsize(String str, int length, String ellipsis) {
        // Example: ("abcdefghij", 8, "...") keeps 5 characters and gives "abcde..."; strings of up
        // to 5 characters come back unchanged.
        int len = length - ellipsis.length();
        if (str.length() > len)
            return str.substring(0, len) + ellipsis;
        return str;
    }

    /**
     * Обрезание или дополнение строки {@param str} до размера {@param length}.
     * @param str - строка, которую необходимо обрезать или дополнить.
     * @param filler - символ, которым надо дополнить строку.
     * @param length - новый размер строки.
     * @param isLeft - с какой стороны производить дополнение строки.
     * @return - результат
     */
    public static String fillString(String str, char filler, int length, boolean isLeft){
        if (str == null || length < 0)
            return null;
        int counter = length - str.length();
        // Strings of the requested length or longer are cut to it, so "abcd" with length 2 gives
        // "ab".
        if (counter <= 0)
            return str.substring(0, length);
        String fillerStr = ru.fenvavo.utils.emv.taglib.utils.StringUtils.repeat(filler, counter);
        // Example: ("7", '0', 3, true) gives "007"; with false it gives "700".
        return isLeft ? (fillerStr + str) : str + fillerStr;
    }

    public static boolean isNotNull(String enterParam) {
        return enterParam != null;
    }

}
