/*
 * Base for every result data type, carrying a log string that most subclasses add to their own
 * toString output.
 */
package ru.fenvavo.aisino_common.command.results;

/**
 * Данные результата выполнения команды
 */
@SuppressWarnings("unused")
public class CommandResultData {

    protected String infoLogString;

    public String getInfoLogString() {
        return infoLogString;
    }

    /**
     * Returns this so the call can follow a subclass constructor, e.g. new
     * GetKsnCommandResultData(k).setInfoLogString(s).
     */
    public CommandResultData setInfoLogString(String infoLogString) {
        this.infoLogString = infoLogString;
        return this;
    }

    @Override
    public String toString() {
        return String.format("Info: %s", infoLogString);
    }
}
