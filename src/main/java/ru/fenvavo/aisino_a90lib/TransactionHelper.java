/*
 * Owns one contact and one contactless helper and sets up the card library in two stages:
 * staticInit once, then dynamicInit to hand the same EmvCallback to the library and to both
 * helpers.
 */
package ru.fenvavo.aisino_a90lib;

import com.melmerio.l2.Common;

import ru.fenvavo.aisino_a90lib.helper.contact.ContactHelper;
import ru.fenvavo.aisino_a90lib.helper.contactless.ContactlessHelper;
import ru.fenvavo.aisino_a90lib.transform.EmvCallback;

public class TransactionHelper {

    /**
     * Static, so only the first staticInit call in the process does any work, whichever
     * TransactionHelper makes it.
     */
    private static boolean wasInit = false;

    void staticInit() {
        if (!wasInit) {
            Common.Init_Api();

            contactHelper.staticInit();
            contactlessHelper.staticInit();

            wasInit = true;
        }
    }

    void dynamicInit(EmvCallback callback) {
        Common.setCallback(callback);

        contactHelper.dynamicInit(callback);
        contactlessHelper.dynamicInit(callback);
    }

    /**
     * Field initializers run at construction, so both helpers exist before any init method can use
     * them.
     */
    private ContactlessHelper contactlessHelper = new ContactlessHelper();
    private ContactHelper contactHelper = new ContactHelper();

    public ContactlessHelper getContactlessHelper() {
        return contactlessHelper;
    }

    public ContactHelper getContactHelper() {
        return contactHelper;
    }


}
