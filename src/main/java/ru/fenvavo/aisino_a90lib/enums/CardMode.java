/*
 * Pairs each card interface with an integer code and an English description, and getByCode turns a
 * code back into a constant.
 */
package ru.fenvavo.aisino_a90lib.enums;

public enum CardMode {

    PEDICCARD(1, "Internal integrated contact interface"),
    EXICCARD(2, "External contact interface"),
    PEDPICCCARD(3, "Internal contactless interface"),
    EXPICCCARD(4, "External contactless interface"),
    SMARTEXPICCRD(5, "Smart pIcc");

    private int code;
    private String description;

    CardMode(int code, String description) {
        this.code = code;
        this.description = description;
    }

    /**
     * Any code outside 1 to 5 falls back to PEDICCARD, so getByCode(9) and getByCode(1) both
     * return it.
     */
    public static CardMode getByCode(int code) {
        for (CardMode mode : CardMode.values()) {
            if (mode.getCode() == code) {
                return mode;
            }
        }

        return PEDICCARD;
    }

    public int getCode() {
        return code;
    }

    public String getDescription() {
        return description;
    }

}
