/*
 * Transaction completion outcomes, each tied to a fixed integer code that getByCode maps back to
 * its constant.
 */
package ru.fenvavo.aisino_common.enums;

public enum CompleteType {

    APPROVED(0),

    DECLINED(-9),

    UNKNOWN(-1);

    private int code;

    CompleteType(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }

    /**
     * Scans values() in order; a code with no match, such as 5, falls back to UNKNOWN, the same
     * result as passing -1.
     */
    public static CompleteType getByCode(int code) {
        CompleteType[] completeTypes = values();
        for (CompleteType completeType : completeTypes) {
            if (completeType.getCode() == code) {
                return completeType;
            }
        }
        return UNKNOWN;
    }
}
