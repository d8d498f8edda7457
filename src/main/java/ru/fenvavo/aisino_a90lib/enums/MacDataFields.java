/*
 * Tags each MAC data field with a one-character string code that mixes upper- and lower-case
 * letters, returned by getCode exactly as declared.
 */
package ru.fenvavo.aisino_a90lib.enums;

public enum MacDataFields {

    AMOUNT("B"),
    INVOICE_NUMBER("S"),
    EXTERNAL_ID("t"),
    TRACK2_DATA("q"),
    EWK("z");

    private String code;

    MacDataFields(String code) {
        this.code = code;
    }

    public String getCode() {
        return code;
    }

}
