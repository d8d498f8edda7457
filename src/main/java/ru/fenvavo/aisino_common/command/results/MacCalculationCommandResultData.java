/*
 * Holds a computed MAC string and prints it together with the base log text.
 */
package ru.fenvavo.aisino_common.command.results;

/**
 * Содержит результат подсчета MAC
 */
@SuppressWarnings("unused")
public class MacCalculationCommandResultData extends CommandResultData {
    /** Подсчитанное значение MAC */
    private final String macCalculationResult;

    public MacCalculationCommandResultData(String macCalculationResult) {
        this.macCalculationResult = macCalculationResult;
    }

    public String getMacCalculationResult() {
        return macCalculationResult;
    }

    @Override
    public String toString() {
        // super.toString supplies the "Info: ..." part, giving e.g. "MacCalculationResult: AB12
        // Info: null".
        return String.format("MacCalculationResult: %s %s", macCalculationResult, super.toString());
    }
}
