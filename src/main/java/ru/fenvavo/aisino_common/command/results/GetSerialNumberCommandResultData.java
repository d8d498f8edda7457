/*
 * Carries the device serial number as a command result. Only toString exposes the number, and its
 * output begins with a space and ends with the inherited info string.
 */
package ru.fenvavo.aisino_common.command.results;

/**
 * Содержит серийный номер устройства
 */
public class GetSerialNumberCommandResultData extends CommandResultData {
    /** Серийный номер устройства */
    private final String serialNumber;

    public GetSerialNumberCommandResultData(String serialNumber) {
        this.serialNumber = serialNumber;
    }

    @Override
    public String toString() {
        return String.format(" SerialNumber: %s Info: %s", serialNumber, infoLogString);
    }
}
