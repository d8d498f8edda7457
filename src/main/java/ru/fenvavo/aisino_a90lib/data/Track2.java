/*
 * Holds the pan, expiry date and service code of a track; the fields have no setters, so the
 * values stay as constructed.
 */
package ru.fenvavo.aisino_a90lib.data;

public class Track2 {

    private String pan;
    private String expDate;
    private String serviceCode;

    public Track2(String pan, String expDate, String serviceCode) {
        this.pan = pan;
        this.expDate = expDate;
        this.serviceCode = serviceCode;
    }

    public String getPan() {
        return pan;
    }

    public String getExpDate() {
        return expDate;
    }

    public String getServiceCode() {
        return serviceCode;
    }

    @Override
    public String toString() {
        // Prints all three fields, including the full pan, with a null field shown as null.
        return String.format(
                "Pan: %s, ExpDate: %s, ServiceCode: %s", pan, expDate, serviceCode
        );
    }
}
