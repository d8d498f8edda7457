/*
 * Maps the helper-level ContactlessCvm enum onto the aisino_common enum that has the same constant
 * names, one case per constant. A null input returns null.
 */
package ru.fenvavo.aisino_a90lib.convert;

import ru.fenvavo.aisino_a90lib.helper.contactless.manager.ContactlessCvm;

public class ContactlessCvmConverter implements ConverterDuo<ContactlessCvm, ru.fenvavo.aisino_common.enums.ContactlessCvm> {

    @Override
    public ru.fenvavo.aisino_common.enums.ContactlessCvm forward(ContactlessCvm data) {
        if (data == null) return null;
        switch (data) {
            case NoCvm:
                return ru.fenvavo.aisino_common.enums.ContactlessCvm.NoCvm;
            case OnlinePin:
                return ru.fenvavo.aisino_common.enums.ContactlessCvm.OnlinePin;
            case Signature:
                return ru.fenvavo.aisino_common.enums.ContactlessCvm.Signature;
            case Ccv:
                return ru.fenvavo.aisino_common.enums.ContactlessCvm.Ccv;
            case Na:
                return ru.fenvavo.aisino_common.enums.ContactlessCvm.Na;
            // A constant with no case of its own, for example one added to the source enum later,
            // falls back to NoCvm instead of throwing.
            default:
                return ru.fenvavo.aisino_common.enums.ContactlessCvm.NoCvm;
        }
    }

    @Override
    public ContactlessCvm backward(ru.fenvavo.aisino_common.enums.ContactlessCvm data) {
        return null;
    }
}
