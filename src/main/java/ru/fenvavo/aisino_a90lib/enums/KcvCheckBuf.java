/*
 * Four KCV buffer options whose integer codes 0 to 3 follow declaration order; there is no lookup
 * from a code back to a constant.
 */
package ru.fenvavo.aisino_a90lib.enums;

public enum KcvCheckBuf {

    NO_CHECK(0),
    DATA_1(1),
    DATA_2(2),
    FULL(3);

    private int code;

    KcvCheckBuf(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }

}
