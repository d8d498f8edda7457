/*
 * Holds the data for a MAC step: an invoice number, an external ID, a field array, and two maps
 * keyed by TransactionType. The nested Builder collects these values through chained setters.
 * build() passes the builder to the private constructor, which copies the builder's references
 * into final fields. Later changes to the builder therefore leave a built object alone, but
 * changes made to the passed arrays or maps still show through. Any value never set stays null.
 */
package ru.fenvavo.aisino_common.data;

import java.util.Arrays;
import java.util.Map;

import ru.fenvavo.aisino_common.utils.DisplayUtils;

public class MacData {
    private final String invoiceNumber;
    private final String externalID;
    private final String[] fields;

    private final Map<TransactionType, String> transactionCodes;
    private final Map<TransactionType, String[]> operationFields;


    /**
     * Copies references only, so this object shares the array and maps the caller gave the
     * builder.
     */
    private MacData(Builder builder) {
        invoiceNumber = builder.invoiceNumber;
        externalID = builder.externalID;
        fields = builder.fields;
        transactionCodes = builder.transactionCodes;
        operationFields = builder.operationFields;
    }

    public String getInvoiceNumber() {
        return invoiceNumber;
    }

    public String getExternalID() {
        return externalID;
    }

    /**
     * Returns the stored array itself, so a caller that writes into it changes this object's
     * contents.
     */
    public String[] getFields() {
        return fields;
    }

    public Map<TransactionType, String> getTransactionCodes() {
        return transactionCodes;
    }

    public Map<TransactionType, String[]> getOperationFields() {
        return operationFields;
    }

    @Override
    public String toString() {
        // Arrays.toString prints "null" for an unset fields array, and the two maps go through
        // DisplayUtils.nullString.
        return String.format("Invoice number: %s External ID: %s Fields: %s Transaction code: %s Operation fields: %s", invoiceNumber, externalID, Arrays.toString(fields), DisplayUtils.nullString(transactionCodes), DisplayUtils.nullString(operationFields));
    }

    public static class Builder {
        private String invoiceNumber;
        private String externalID;
        private String[] fields;

        private Map<TransactionType, String> transactionCodes;
        private Map<TransactionType, String[]> operationFields;

        public Builder invoiceNumber(String invoiceNumber) {
            this.invoiceNumber = invoiceNumber;
            return this;
        }

        public Builder externalID(String externalID) {
            this.externalID = externalID;
            return this;
        }

        public Builder fields(String[] fields) {
            this.fields = fields;
            return this;
        }

        public Builder transactionCodes(Map<TransactionType, String> transactionCodes) {
            this.transactionCodes = transactionCodes;
            return this;
        }

        public Builder operationFields(Map<TransactionType, String[]> operationFields) {
            this.operationFields = operationFields;
            return this;
        }

        /**
         * Builds from the builder's current state, so one builder can be reused and give several
         * objects.
         */
        public MacData build() {
            return new MacData(this);
        }
    }
}
