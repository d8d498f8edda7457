/*
 * Holds the string whose MAC is to be calculated, read once from a MacCalculationData when the
 * command is built and afterwards only read.
 */
package ru.fenvavo.aisino_a90lib.commands.data;

import android.support.annotation.NonNull;

import ru.fenvavo.aisino_common.data.MacCalculationData;

public class CalculationMacCommandData extends CommandData {

    private String stringToMac;

    public CalculationMacCommandData(MacCalculationData macCalculationData) {
        stringToMac = macCalculationData.getFinalStringToMac();
    }

    public String getStringToMac() {
        return stringToMac;
    }

    @Override
    public @NonNull String toString() {
        // super.toString gives Object's default class-and-hash text, because CommandData overrides
        // nothing.
        return String.format("String to mac: %s %s", stringToMac, super.toString());
    }
}
