/*
 * Holds the state of one contactless card read: the application type and select code, the CVM
 * result, and four integer values each kept in a one-element array. The getters return the stored
 * array itself rather than a copy, so a value written into index 0 through any reference to that
 * array shows up here.
 */
package ru.fenvavo.aisino_a90lib.helper.contactless.data;

import ru.fenvavo.aisino_a90lib.helper.contactless.enums.ContactlessApplicationType;
import ru.fenvavo.aisino_a90lib.helper.contactless.enums.ContactlessSelectApplicationCode;
import ru.fenvavo.aisino_a90lib.helper.contactless.manager.ContactlessCvm;

public class ContactlessData {
    public ContactlessApplicationType getContactlessApplicationType() {
        return contactlessApplicationType;
    }

    /**
     * Null until setContactlessApplicationType is called, and the getter above returns it
     * unchanged.
     */
    private ContactlessApplicationType contactlessApplicationType;
    private ContactlessCvm outputCvm;

    /**
     * Each array starts with a single slot holding 0. The setters replace the reference rather
     * than copying into it, so code still holding the old array no longer sees updates made
     * through the new one.
     */
    private int[] path = new int[1];
    private int[] canRemoveCard = new int[1];
    private int[] cvm = new int[1];
    private int[] needOnline = new int[1];
    private ContactlessSelectApplicationCode applicationCode;

    public ContactlessCvm getOutputCvm() {
        return outputCvm;
    }

    public void setOutputCvm(ContactlessCvm outputCvm) {
        this.outputCvm = outputCvm;
    }

    public void setContactlessApplicationType(ContactlessApplicationType contactlessPaymentSystem) {
        this.contactlessApplicationType = contactlessPaymentSystem;
    }

    public int[] getPath() {
        return path;
    }

    public void setPath(int[] path) {
        this.path = path;
    }

    public int[] getCanRemoveCard() {
        return canRemoveCard;
    }

    public void setCanRemoveCard(int[] canRemoveCard) {
        this.canRemoveCard = canRemoveCard;
    }

    public ContactlessSelectApplicationCode getApplicationCode() {
        return applicationCode;
    }

    public void setApplicationCode(ContactlessSelectApplicationCode applicationCode) {
        this.applicationCode = applicationCode;
    }

    public int[] getCvm() {
        return cvm;
    }

    public void setCvm(int[] cvm) {
        this.cvm = cvm;
    }

    public int[] getNeedOnline() {
        return needOnline;
    }

    public void setNeedOnline(int[] needOnline) {
        this.needOnline = needOnline;
    }
}
