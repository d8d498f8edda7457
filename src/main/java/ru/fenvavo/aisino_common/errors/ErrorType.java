/*
 * Error categories, each pairing a decimal string code with a readable type label. getByCode and
 * getByName search values() for an exact match on one of the two, and both fall back to UNKNOWN
 * for null or unmatched input.
 */
package ru.fenvavo.aisino_common.errors;

public enum ErrorType {

    UNKNOWN("-1", "Unknown"),

    CONNECT("0", "Connect"),

    LOAD_PUBLIC_KEY("1", "LoadPublicKey"),

    LOAD_AID("2", "LoadAid"),

    LOAD_KEYS("3", "LoadKeys"),

    PAYMENT("4", "Payment"),

    COMPLETE_TRANSACTION("5", "CompleteTransaction"),

    GET_TLV("6", "GetTlv"),

    GET_VERSION("7", "GetVersion"),

    GET_KSN("8", "GetKsn"),

    READ_CARD("9", "ReadCard"),

    UNSUPPORTED_OPERATION("10", "Unsupported operation"),

    GET_SERIAL_NUMBER("11", "GetSerialNumber"),

    LOAD_DES_MASTER_KEY("12", "LoadDesMasterKey"),

    LOAD_DES_DATA_KEY("13", "LoadDesDataKey"),

    WRITE_BDK_AND_KSN("14", "WriteBdkAndKsn"),

    WRITE_DUKPT_KEY("15", "WriteDukpt"),

    UPDATE_FIRMWARE_KEY("16", "UpdateFirmware"),

    SCAN_BAR_CODE("17", "ScanBarCode"),

    MAC_DATA("18", "MacData"),

    ENCRYPT_BY_CUSTOM_SESSION_KEY("19", "EncryptByCustomSessionKey"),

    CHECK_KCV("20", "CheckKcv");


    /**
     * Unique per constant, from "-1" for UNKNOWN up to "20".
     */
    private String code;
    private String type;

    ErrorType(String code, String type) {
        this.code = code;
        this.type = type;
    }

    public String getCode() {
        return code;
    }

    public String getType() {
        return type;
    }

    /**
     * Exact, case-sensitive string match: "4" gives PAYMENT, while "04" or " 4" gives UNKNOWN.
     */
    public static ErrorType getByCode(String code) {
        if (code == null) return UNKNOWN;
        ErrorType[] values = values();
        for (ErrorType value : values) {
            if (value.getCode().equals(code))
                return value;
        }
        return UNKNOWN;
    }

    /**
     * Matches the type label, not the constant name: "Payment" gives PAYMENT but "PAYMENT" gives
     * UNKNOWN, and UNSUPPORTED_OPERATION's label "Unsupported operation" contains a space.
     */
    public static ErrorType getByName(String type) {
        if (type == null) return UNKNOWN;
        ErrorType[] values = values();
        for (ErrorType value : values) {
            if (value.getType().equals(type))
                return value;
        }
        return UNKNOWN;
    }


}
