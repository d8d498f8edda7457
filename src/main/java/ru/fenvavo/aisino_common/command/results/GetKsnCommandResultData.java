/*
 * Wraps the device KSN string and prints it with the shared log text.
 */
package ru.fenvavo.aisino_common.command.results;

/**
 * Содержит KSN устройства
 */
public class GetKsnCommandResultData extends CommandResultData {
    /** KSN устройства */
    private final String ksn;

    public GetKsnCommandResultData(String ksn) {
        this.ksn = ksn;
    }

    public String getKsn() {
        return ksn;
    }

    @Override
    public String toString() {
        // Output starts with a space, e.g. " Ksn: X Info: null".
        return String.format(" Ksn: %s Info: %s", ksn, infoLogString);
    }
}
