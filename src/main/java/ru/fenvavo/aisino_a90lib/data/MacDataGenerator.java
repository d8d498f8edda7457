/*
 * Assembles the text over which a MAC is computed. It concatenates the header values (transmission
 * number, terminal id, transaction code, response code) in that order, then the values of the MAC
 * fields named in MacFieldsData, in the order they are listed. Field values are captured into a
 * code-to-value map when the generator is built. generateMacData rebuilds the string on each call
 * from that state.
 */
package ru.fenvavo.aisino_a90lib.data;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import java9.util.Objects;
import java9.util.stream.Stream;
import java9.util.stream.StreamSupport;

import ru.fenvavo.aisino_a90lib.enums.MacDataFields;
import ru.fenvavo.aisino_a90lib.helper.encryption.mac.MacFieldsData;
import ru.fenvavo.aisino_a90lib.utils.StringUtils;

public class MacDataGenerator {

    /**
     * Keyed by MacDataFields codes, this map holds the amount, invoice number, external id, track
     * 2 data and EWK values.
     */
    private HashMap<String, String> macFields;
    private String transmissionNumber;
    private String terminalID;
    private String transactionCode;
    private String responseCode;
    private MacFieldsData macFieldsData;

    private MacDataGenerator(Builder builder) {
        this.transmissionNumber = builder.transmissionNumber;
        this.terminalID = builder.terminalID;
        this.transactionCode = builder.transactionCode;
        this.responseCode = builder.responseCode;
        this.macFieldsData = builder.macFieldsData;
        // initMacFieldsMap reads macFieldsData, so build throws NullPointerException if the
        // Builder's macFieldsData was never set.
        initMacFieldsMap();
    }

    public String getTransmissionNumber() {
        return transmissionNumber;
    }

    public String getTerminalID() {
        return terminalID;
    }

    public String getTransactionCode() {
        return transactionCode;
    }

    public String getResponseCode() {
        return responseCode;
    }

    public String generateMacData() {
        return generatedHeaders() + generatedMacFields();
    }

    private void initMacFieldsMap() {
        macFields = new HashMap<>();
        macFields.put(MacDataFields.AMOUNT.getCode(), this.macFieldsData.getAmount());
        macFields.put(MacDataFields.INVOICE_NUMBER.getCode(), this.macFieldsData.getInvoiceNumber());
        macFields.put(MacDataFields.EXTERNAL_ID.getCode(), this.macFieldsData.getExternalId());
        macFields.put(MacDataFields.TRACK2_DATA.getCode(), this.macFieldsData.getTrack2Data());
        macFields.put(MacDataFields.EWK.getCode(), this.macFieldsData.getEwk());
    }

    /**
     * Headers rejected by StringUtils.isNotNull are skipped. For example, "001", "T1" and "200"
     * with no response code give "001T1200". If every header is rejected, the result is "".
     */
    private String generatedHeaders() {
        return Stream.of(
                transmissionNumber,
                terminalID,
                transactionCode,
                responseCode)
                .filter(StringUtils::isNotNull)
                .reduce(String::concat).orElse("");
    }

    /**
     * Each listed code is looked up in the map, and HashMap.get yields null for a code not put
     * there. A code listed twice appends its value twice.
     */
    private String generatedMacFields() {
        return StreamSupport.stream(retrieveMacFieldsList())
                .map(macFields::get)
                .filter(StringUtils::isNotNull)
                .reduce(String::concat).orElse("");
    }

    private List<String> retrieveMacFieldsList() {
        // A null field list is treated as empty, so the MAC data then consists of the headers
        // alone.
        return Arrays.asList(Objects.requireNonNullElse(macFieldsData.getMacFields(), new String[0]));
    }

    public static class Builder {
        private MacFieldsData macFieldsData;
        private String responseCode;
        private String transmissionNumber;
        private String terminalID;
        private String transactionCode;

        /**
         * The three constructor values are the mandatory headers. The response code and the MAC
         * field data are set through the chained methods.
         */
        public Builder(String transmissionNumber, String terminalID, String transactionCode) {
            this.transmissionNumber = transmissionNumber;
            this.terminalID = terminalID;
            this.transactionCode = transactionCode;
        }

        public Builder setResponseCode(String responseCode) {
            this.responseCode = responseCode;
            return this;
        }

        public Builder macFieldsData(MacFieldsData macFieldsData) {
            this.macFieldsData = macFieldsData;
            return this;
        }

        public MacDataGenerator build() {
            return new MacDataGenerator(this);
        }
    }
}
