/*
 * Maps the supported currencies to their ISO 4217 numeric code and number of minor-unit digits,
 * finds a currency from a code string, and picks the message used to show the currency sign.
 */
package ru.fenvavo.aisino_common.data;

import ru.fenvavo.aisino_common.dictionary.MessageAisino;

/**
 * Коды валют
 */
public enum CurrencyCode {
    RUB(643, 2),
    USD(840, 2),
    EUR(978, 2),
    KZT(398, 2),
    BYN(933, 2),
    GEL(981, 2),
    TMT(934, 2),
    MNT(496, 2),
    JPY(392, 0),
    KWD(414, 3);

    private int codeType;
    private int exponent;

    CurrencyCode(int codeType, int exponent) {
        this.codeType = codeType;
        this.exponent = exponent;
    }

    public int getCodeType() {
        return codeType;
    }

    public int getExponent() {
        return exponent;
    }

    /**
     * Parses the text as a decimal int and matches it against each code; null, non-numeric or
     * unknown input all fall back to RUB. For example "0840" parses to 840 and gives USD, while
     * "999" gives RUB.
     */
    public static CurrencyCode getEnumCode(String code) {
        if (code == null)
            return RUB;

        int codeInt;

        try {
            codeInt = Integer.parseInt(code);
        } catch (NumberFormatException exc) {
            return RUB;
        }

        for (CurrencyCode item : CurrencyCode.values()) {
            if (item.getCodeType() == codeInt) {
                return item;
            }
        }
        return RUB;
    }

    public MessageAisino getSignMessage() {
        // Constants without a case of their own, such as MNT, take the default branch and get the
        // ruble message.
        switch (this) {
            case RUB:
                return MessageAisino.RubCurrency;
            case BYN:
                return MessageAisino.BynCurrency;
            case USD:
                return MessageAisino.UsdCurrency;
            case EUR:
                return MessageAisino.EurCurrency;
            case KZT:
                return MessageAisino.KztCurrency;
            case KWD:
                return MessageAisino.KwdCurrency;
            case TMT:
                return MessageAisino.TmtCurrency;
            case JPY:
                return MessageAisino.JpyCurrency;
            case GEL:
                return MessageAisino.GelCurrency;
            default:
                return MessageAisino.RubCurrency;
        }
    }
}
