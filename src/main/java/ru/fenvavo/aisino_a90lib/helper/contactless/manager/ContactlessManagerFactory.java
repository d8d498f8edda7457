/*
 * Builds the scheme manager for a transaction, keyed either by ContactlessApplicationType or by
 * the select code that comes out of application selection. Both overloads create a new instance on
 * every call, so no manager state is shared between callers.
 */
package ru.fenvavo.aisino_a90lib.helper.contactless.manager;

import ru.fenvavo.aisino_a90lib.helper.contactless.enums.ContactlessApplicationType;
import ru.fenvavo.aisino_a90lib.helper.contactless.enums.ContactlessSelectApplicationCode;
import ru.fenvavo.aisino_a90lib.helper.contactless.manager.expresspay.ContactlessExpresspayManager;
import ru.fenvavo.aisino_a90lib.helper.contactless.manager.mir.ContactlessMirManager;
import ru.fenvavo.aisino_a90lib.helper.contactless.manager.paypass.ContactlessPaypassManager;
import ru.fenvavo.aisino_a90lib.helper.contactless.manager.paywave.ContactlessPaywaveManager;
import ru.fenvavo.aisino_a90lib.helper.contactless.manager.quickpass.ContactlessQuickpassManager;

public class ContactlessManagerFactory {
    /**
     * For a non-null type this never returns null: each of the five constants has its own case,
     * and default falls back to ContactlessStubManager. A null argument throws
     * NullPointerException at the switch.
     */
    public static ContactlessManager createContactlessManager(ContactlessApplicationType contactlessApplication){
        switch (contactlessApplication){
            case Mir:
                return new ContactlessMirManager();
            case Paypass:
                return new ContactlessPaypassManager();
            case Paywave:
                return new ContactlessPaywaveManager();
            case Quickpass:
                return new ContactlessQuickpassManager();
            case Expresspay:
                return new ContactlessExpresspayManager();
            default:
                return new ContactlessStubManager();
        }
    }

    /**
     * Unlike the other overload, this returns null for a null code and for Error, so the caller
     * must check the result. For example, getByCode(5) yields Error, and Error yields null here.
     */
    public static ContactlessManager createContactlessManager(ContactlessSelectApplicationCode code){
        if(code == null){
            return  null;
        }
        switch (code){
            case QuickPass:
                return new ContactlessQuickpassManager();
            case Mir:
                return new ContactlessMirManager();
            case ExpressPay:
                return new ContactlessExpresspayManager();
            case PayPass:
                return new ContactlessPaypassManager();
            case PayWave:
                return new ContactlessPaywaveManager();
            default:
                return null;
        }
    }
}
