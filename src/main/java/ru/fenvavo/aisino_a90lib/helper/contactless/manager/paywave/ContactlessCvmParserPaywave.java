/*
 * Maps the first element of a PayWave CVM result array to a ContactlessCvm. Only codes 0, 1 and 2
 * are recognised, and a null array or any other code gives null.
 */
package ru.fenvavo.aisino_a90lib.helper.contactless.manager.paywave;

import ru.fenvavo.aisino_a90lib.helper.contactless.manager.ContactlessCvm;
import ru.fenvavo.aisino_a90lib.helper.contactless.manager.ContactlessCvmParser;

public class ContactlessCvmParserPaywave implements ContactlessCvmParser {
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
        }
        return null;
    }
}
