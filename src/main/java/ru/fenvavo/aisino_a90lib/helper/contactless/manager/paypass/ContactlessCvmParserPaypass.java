/*
 * Maps the first element of the CVM array filled by the PayPass kernel to a ContactlessCvm. Code
 * 15 becomes Na, and a null array or any unlisted code yields null.
 */
package ru.fenvavo.aisino_a90lib.helper.contactless.manager.paypass;

import ru.fenvavo.aisino_a90lib.helper.contactless.manager.ContactlessCvm;
import ru.fenvavo.aisino_a90lib.helper.contactless.manager.ContactlessCvmParser;

public class ContactlessCvmParserPaypass implements ContactlessCvmParser {
    @Override
    public ContactlessCvm parse(int[] s) {
        if(s==null) {
            return null;
        }
        // Only index 0 is read, so an empty array throws ArrayIndexOutOfBoundsException.
        switch (s[0]) {
            case (0/*CVM_NONE*/):
                return ContactlessCvm.NoCvm;
            case (1/*CVM_SIGN*/):
                return ContactlessCvm.Signature;
            case (2/*CVM_ONLINE_PIN*/):
                return ContactlessCvm.OnlinePin;
            case (3/*CVM_CCV*/):
                return ContactlessCvm.Ccv;
            case (15/*CVM_FAIL*/):
                return ContactlessCvm.Na;
            default:
                return null;
        }
    }
}
