/*
 * Generates permutations for tests: every ordering of a set's elements as lists, and every
 * distinct rearrangement of a word's letters. Both recurse, fixing one more position per call
 * until nothing is left to place.
 */
package ru.fenvavo.aisino_a90lib.utils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Утилиты для написания тестов.
 */
public class TestUtils {

    /**
     * Возвращает все варианты возможного всевозможного расположения элементов в {@param set }
     * без учета начального расположения элементов в {@param set }
     * <p>
     * { 1, 2 } -> [[1, 2], [2, 1]]
     * { a, b, c } -> [[a, b, c], [a, c, b], [b, a, c], [b, c, a], [c, a, b], [c, b, a]]
     *
     * @param set - сет элементов
     * @param <T> - тип сета
     * @return - сет вариантов порядка элементов сета
     */
    public static <T> List<List<T>> getOrderedPermutations(Set<T> set) {
        return getOrderedPermutations(new ArrayList<T>(), set);
    }

    /**
     * Служебная функция, используемая getOrderedPermutations(Set<T>)
     */
    private static <T> List<List<T>> getOrderedPermutations(final List<T> preset, Set<T> postSet) {
        List<List<T>> result = new ArrayList<>();
        // An empty remainder means the prefix is complete, so an empty input set yields one empty
        // list.
        if (postSet.size() == 0) {
            // Each stored result is a new list holding a copy of the prefix.
            result.add(new ArrayList<T>() {{ addAll(preset); }});
        } else {
            // Each remaining element is tried as the next position on a copy of the remainder,
            // giving n! lists whose order follows HashSet iteration, not the input order.
            for (final T onePostSetElement : postSet) {
                Set<T> newPostSet = new HashSet<>(postSet);
                newPostSet.remove(onePostSetElement);
                result.addAll(getOrderedPermutations(new ArrayList<T>() {{ addAll(preset); add(onePostSetElement); }}, newPostSet));
            }
        }
        return result;
    }

    /**
     * Все возможные перестановки букв в слове.
     *
     * @param word - слово
     * @return - сет
     */
    public static Set<String> getUnorderedPermutations(String word) {
        HashSet<String> results = new HashSet<>();
        char[] charStr = word.toCharArray();
        // Sorting puts equal letters side by side, which the duplicate check in the helper depends
        // on.
        Arrays.sort(charStr);
        char[] temp = new char[word.length()];

        boolean[] used = new boolean[word.length()];
        Arrays.fill(used, false);
        getUnorderedPermutations(charStr, temp, used, 0, word.length(), results);
        return results;
    }

    /**
     * Служебная функция, используемая {@link TestUtils#getUnorderedPermutations}
     */
    private static void getUnorderedPermutations(char[] charStr, char[] temp, boolean[] used, int leftLen, int totalLen, HashSet<String> results) {
        if (leftLen == totalLen) {
            results.add(new String(temp));
            return;
        }
        for (int i = 0; i < totalLen; i++) {
            // An equal letter is placed only after its left neighbour is already in this
            // arrangement, so each distinct word is built once; "aab" gives "aab", "aba" and
            // "baa".
            if (used[i] || (i > 0 && charStr[i] == charStr[i - 1] && !used[i - 1]))
                continue;
            used[i] = true;
            temp[leftLen] = charStr[i];
            getUnorderedPermutations(charStr, temp, used, leftLen + 1, totalLen, results);
            // Releasing the letter after the call lets later iterations put it at this position.
            used[i] = false;
        }

    }
}
