/*
 * Mutable result of parsing terminal settings: an online-PIN flag, a contactless limit, three TAC
 * strings, terminal capabilities, a PIN-bypass flag and t9fld. The strings start null and the
 * booleans false until set. Every setter except setRequiredOnlinePin returns this, so the calls
 * can be chained.
 */
package ru.fenvavo.aisino_common.data;

public class ParserResultData {
    private boolean requiredOnlinePin;
    /**
     * Package-private, so code in the same package can read or replace it without going through
     * the accessors.
     */
    ContactlessLimit contactlessLimit;
    private String tacDenial;
    private String tacOnline;
    private String tacDefault;
    private String terminalCapabilities;
    private boolean pinByPass;
    private String t9fld;

    public boolean isRequiredOnlinePin() {
        return requiredOnlinePin;
    }

    /**
     * Returns void, unlike the other setters, so it cannot sit inside a chain and has to be its
     * own statement.
     */
    public void setRequiredOnlinePin(boolean requiredOnlinePin) {
        this.requiredOnlinePin = requiredOnlinePin;
    }

    public ContactlessLimit getContactlessLimit() {
        return contactlessLimit;
    }

    /**
     * Returns this so it can start or continue a chain such as
     * setContactlessLimit(l).setTacDenial(d).
     */
    public ParserResultData setContactlessLimit(ContactlessLimit contactlessLimit) {
        this.contactlessLimit = contactlessLimit;
        return this;
    }

    public String getTacDenial() {
        return this.tacDenial;
    }

    public ParserResultData setTacDenial(String tacDenial) {
        this.tacDenial = tacDenial;
        return this;
    }

    public String getTacOnline() {
        return this.tacOnline;
    }

    public ParserResultData setTacOnline(String tacOnline) {
        this.tacOnline = tacOnline;
        return this;
    }

    public String getTacDefault() {
        return this.tacDefault;
    }

    public ParserResultData setTacDefault(String tacDefault) {
        this.tacDefault = tacDefault;
        return this;
    }

    public String getTerminalCapabilities() {
        return this.terminalCapabilities;
    }

    public ParserResultData setTerminalCapabilities(String terminalCapabilities) {
        this.terminalCapabilities = terminalCapabilities;
        return this;
    }

    public boolean isPinByPass() {
        return this.pinByPass;
    }

    public ParserResultData setPinByPass(boolean pinByPass) {
        this.pinByPass = pinByPass;
        return this;
    }

    public String getT9fld() {
        return this.t9fld;
    }

    public ParserResultData setT9fld(String t9fld) {
        this.t9fld = t9fld;
        return this;
    }
}
