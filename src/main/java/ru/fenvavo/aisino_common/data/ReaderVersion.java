/*
 * Five reader components, each with a numeric code from 0 to 4 and a flag length that is 20 for
 * every one of them.
 */
package ru.fenvavo.aisino_common.data;

public enum ReaderVersion {
    PANEL(0, 20),
    MANAGE(1, 20),
    GSM_PPP(2, 20),
    WIRELESS_MODULE(3, 20),
    CORE(4, 20);

    private int code;
    private int flagLength;

    ReaderVersion(int code, int flagLength) {

        this.code = code;
        this.flagLength = flagLength;
    }

    public int getCode() {
        return code;
    }

    public int getFlagLength() {
        return flagLength;
    }

}
