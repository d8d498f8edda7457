/*
 * Eleven single-letter categories whose code string equals the constant's own name, so getCode
 * returns the same text as name().
 */
package ru.fenvavo.aisino_a90lib.enums;

public enum TransactionCategoryCode {

    A("A"),
    C("C"),
    F("F"),
    H("H"),
    O("O"),
    P("P"),
    R("R"),
    T("T"),
    U("U"),
    X("X"),
    Z("Z");

    private String code;

    TransactionCategoryCode(String code) {
        this.code = code;
    }

    public String getCode() {
        return code;
    }

}
