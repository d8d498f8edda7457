/*
 * Holds the per-transaction results of card processing: the selected application type and code,
 * the parsed CVM, and three one-element int arrays. Those arrays act as output holders: a callee
 * given one writes its result into element 0, and the caller reads it back through the getter.
 */
package ru.fenvavo.aisino_a90lib.helper.contact.data;

import ru.fenvavo.aisino_a90lib.helper.contactless.enums.ContactlessApplicationType;
import ru.fenvavo.aisino_a90lib.helper.contactless.enums.ContactlessSelectApplicationCode;
import ru.fenvavo.aisino_a90lib.helper.contactless.manager.ContactlessCvm;

public class ContactData {
    /**
     * Each array starts with one element set to 0. A setter replaces the array, so a holder taken
     * earlier from a getter no longer belongs to this object.
     */
    private int[] canRemoveCard = new int[1];
    private int[] cvm = new int[1];
    private int[] needOnline = new int[1];
    private ContactlessApplicationType contactlessApplicationType;
    private ContactlessCvm outputCvm;
    private ContactlessSelectApplicationCode applicationCode;

    public ContactlessCvm getOutputCvm() {
        return outputCvm;
    }

    public void setOutputCvm(ContactlessCvm outputCvm) {
        this.outputCvm = outputCvm;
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

    public ContactlessApplicationType getContactlessApplicationType() {
        return contactlessApplicationType;
    }

    public void setContactlessApplicationType(ContactlessApplicationType contactlessApplicationType) {
        this.contactlessApplicationType = contactlessApplicationType;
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
}
