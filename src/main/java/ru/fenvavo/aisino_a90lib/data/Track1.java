/*
 * Immutable value holding the five fields of a parsed track; the constructor sets each once and
 * getters read them back.
 */
package ru.fenvavo.aisino_a90lib.data;

public class Track1 {

    private final String pan;
    private final String name;
    private final String expDate;
    private final String serviceCode;
    private final String discretionaryData;

    /**
     * Stores the strings exactly as passed, without parsing or checking, so null or empty parts
     * are kept.
     */
    public Track1(String pan, String name, String expDate, String serviceCode, String discretionaryData) {
        this.pan = pan;
        this.name = name;
        this.expDate = expDate;
        this.serviceCode = serviceCode;
        this.discretionaryData = discretionaryData;
    }

    public String getPan() {
        return pan;
    }

    public String getName() {
        return name;
    }

    public String getExpDate() {
        return expDate;
    }

    public String getServiceCode() {
        return serviceCode;
    }

    public String getDiscretionaryData() {
        return discretionaryData;
    }

    @Override
    public String toString() {
        // Prints every field, including the full pan and name; a null field appears as null.
        return String.format(
                "Pan: %s, Name: %s, ExpDate: %s, ServiceCode: %s, DiscretionaryData: %s", pan, name, expDate, serviceCode, discretionaryData
        );
    }

}
