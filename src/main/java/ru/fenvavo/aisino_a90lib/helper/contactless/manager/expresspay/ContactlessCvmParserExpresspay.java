package ru.fenvavo.aisino_a90lib.helper.contactless.manager.expresspay;

import ru.fenvavo.aisino_a90lib.helper.contactless.manager.ContactlessCvm;
import ru.fenvavo.aisino_a90lib.helper.contactless.manager.ContactlessCvmParser;

/**
 * Парсер возвращаемого результата проверки CVM при бесконтактных транзакциях, по платежному
 * приложению ExpressPay
 * Позволяет получить значение {@link ContactlessCvm} по массиву данных, получаемых из методов
 * ядра.
 */
public class ContactlessCvmParserExpresspay implements ContactlessCvmParser {

    @Override
    public ContactlessCvm parse(int[] src) {
        if (src == null) return ContactlessCvm.Na;

        // Only the first element is read, so an empty array throws.
        switch (src[0]) {
            case 0:
                return ContactlessCvm.NoCvm;
            case 1:
                return ContactlessCvm.Signature;
            case 2:
                return ContactlessCvm.OnlinePin;
            case 3:
                return ContactlessCvm.Ccv;
            // 15 and any unknown value both map to Na, the same result as a null array.
            case 15:
            default:
                return ContactlessCvm.Na;
        }
    }
}
