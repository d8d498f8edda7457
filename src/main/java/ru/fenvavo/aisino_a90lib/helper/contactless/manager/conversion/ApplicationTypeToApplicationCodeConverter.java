/*
 * Translates between select-application codes and application types for the five payment
 * applications both enums share: Mir, QuickPass, ExpressPay, PayPass and PayWave. Null input, or a
 * constant outside these five, gives null going forward and the Error code going backward, so
 * callers get a sentinel value instead of an exception.
 */
package ru.fenvavo.aisino_a90lib.helper.contactless.manager.conversion;

import ru.fenvavo.aisino_a90lib.convert.ConverterDuo;
import ru.fenvavo.aisino_a90lib.helper.contactless.enums.ContactlessApplicationType;
import ru.fenvavo.aisino_a90lib.helper.contactless.enums.ContactlessSelectApplicationCode;

/**
 * Конвертер между {@link ContactlessApplicationType} и {@link ContactlessSelectApplicationCode}
 * позволяет получить тип приложения по его коду и наоборот.
 */
public class ApplicationTypeToApplicationCodeConverter implements
        ConverterDuo<ContactlessSelectApplicationCode, ContactlessApplicationType> {

    @Override
    public ContactlessApplicationType forward(ContactlessSelectApplicationCode source) {
        // A null code returns null before the switch, because switching on a null enum would throw
        // NullPointerException.
        if (source == null) return null;

        switch (source) {
            case Mir:
                return ContactlessApplicationType.Mir;
            case QuickPass:
                return ContactlessApplicationType.Quickpass;
            case ExpressPay:
                return ContactlessApplicationType.Expresspay;
            case PayPass:
                return ContactlessApplicationType.Paypass;
            case PayWave:
                return ContactlessApplicationType.Paywave;
        }

        // Reached by any code constant the switch does not list, for example Error, so
        // forward(Error) returns null.
        return null;
    }

    @Override
    public ContactlessSelectApplicationCode backward(ContactlessApplicationType source) {
        // Null maps to the Error code, mirroring forward: forward(Error) gives null, and
        // backward(null) gives Error back.
        if (source == null) return ContactlessSelectApplicationCode.Error;

        switch (source) {
            case Quickpass:
                return ContactlessSelectApplicationCode.QuickPass;
            case Expresspay:
                return ContactlessSelectApplicationCode.ExpressPay;
            case Mir:
                return ContactlessSelectApplicationCode.Mir;
            case Paypass:
                return ContactlessSelectApplicationCode.PayPass;
            case Paywave:
                return ContactlessSelectApplicationCode.PayWave;
        }

        // Any other type constant also becomes Error.
        return ContactlessSelectApplicationCode.Error;
    }
}
