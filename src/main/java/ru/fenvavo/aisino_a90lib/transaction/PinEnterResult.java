/*
 * Read-only result of PIN entry: the PIN block and KSN as strings, the entry mode bytes and the
 * bOffline flag. The constructor sets every field, so the two-byte entryMode default is always
 * replaced.
 */
package ru.fenvavo.aisino_a90lib.transaction;

public class PinEnterResult {
    private String pinBlock = null;
    private String ksn = null;
    private byte[] entryMode = new byte[2];
    private boolean bOffline = false;

    public PinEnterResult(boolean bOffline, String pinBlock, byte[] entryMode, String ksn) {
        this.pinBlock = pinBlock;
        this.entryMode = entryMode;
        this.ksn = ksn;
        this.bOffline = bOffline;
    }

    public String getKsn() {
        return ksn;
    }

    public String getPinBlock() {
        return pinBlock;
    }

    public byte[] getEntryMode() {
        return entryMode;
    }

    public boolean getbOffline() {
        return bOffline;
    }
}
