/*
 * Carries the per-transaction values that go into MAC input generation: amount, formatted track 2,
 * invoice number, external ID, the field list and the ewk string. MacHelper builds one per call
 * and hands it to the MacDataGenerator builder.
 */
package ru.fenvavo.aisino_a90lib.helper.encryption.mac;

/**
 * @noinspection ALL
 */
public class MacFieldsData {

    private String amount;
    private String track2Data;
    private String invoiceNumber;
    private String externalId;
    /**
     * Stored and returned as the same array reference, so changing the array after construction
     * changes what getMacFields returns.
     */
    private String[] macFields;
    private String ewk;

    public MacFieldsData(String amount, String track2Data, String invoiceNumber, String externalId, String[] macFields, String ewk) {
        this.amount = amount;
        this.track2Data = track2Data;
        this.invoiceNumber = invoiceNumber;
        this.externalId = externalId;
        this.macFields = macFields;
        this.ewk = ewk;
    }

    public String getEwk() {
        return ewk;
    }

    public String getAmount() {
        return amount;
    }

    public String getTrack2Data() {
        return track2Data;
    }

    public String getInvoiceNumber() {
        return invoiceNumber;
    }

    public String getExternalId() {
        return externalId;
    }

    public String[] getMacFields() {
        return macFields;
    }
}
