/*
 * Counts failed chip reads against a limit of three. After three increments isChipForbidden turns
 * true, while isNeedToRemoveCard stays true for counts up to three and turns false from four.
 */
package ru.fenvavo.aisino_a90lib.transaction;

public class FallbackHelper {
    private final int maxIncorrectChip = 3;
    private int incorrectChipCounter = 0;

    public void updateCounter(int counter) {
        incorrectChipCounter = counter;
    }

    public void clear() {
        incorrectChipCounter = 0;
    }

    public void increaseIncorrectChipCounter() {
        incorrectChipCounter++;
    }

    public boolean isChipForbidden() {
        return incorrectChipCounter >= maxIncorrectChip;
    }

    public boolean isNeedToRemoveCard() {
        return incorrectChipCounter <= maxIncorrectChip;
    }

    public int getIncorrectChipCounter() {
        return incorrectChipCounter;
    }
}
