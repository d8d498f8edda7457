/*
 * Maps numeric transaction codes to named types, each carrying a display description. getByCode
 * scans the values in declaration order and returns the first type whose code matches, or UNKNOWN
 * when none does.
 */
package ru.fenvavo.aisino_common.data;

public enum TransactionType {
    UNKNOWN(-1, "Unknown"),
    CASH(0x01, "CASH"),
    GOODS(0x00, "GOODS"),
    CASHBACK(0x09, "CashBack"),
    PAYMENT(0x50, "Payment"),
    RETURNS(0x20, "Returns"),
    CANCELLATION(0x20, "Cancellation"),
    INQUIRY(0x31, "Inquiry"),
    TRANSFER(0x40, "Transfer");

    private int code;
    private String description;

    TransactionType(int code, String description) {
        this.code = code;
        this.description = description;
    }

    /**
     * The linear scan returns the first match. RETURNS and CANCELLATION both use 0x20, so
     * getByCode(0x20) yields RETURNS, because it is declared first. Examples: getByCode(0x09)
     * gives CASHBACK, and getByCode(0x99) gives UNKNOWN.
     */
    public static TransactionType getByCode(int code) {
        for (TransactionType transactionType : TransactionType.values()) {
            if (transactionType.getCode() == code) {
                return transactionType;
            }
        }
        return TransactionType.UNKNOWN;
    }

    public int getCode() {
        return code;
    }

    public String getDescription() {
        return description;
    }
}
