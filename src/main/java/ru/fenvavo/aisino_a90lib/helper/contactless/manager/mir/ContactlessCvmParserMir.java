/*
 * Maps the first element of a MIR kernel CVM result array to a ContactlessCvm: 0 is no CVM, 1
 * signature, 2 online PIN, 3 Ccv, and any other value or a null array gives Na.
 */
package ru.fenvavo.aisino_a90lib.helper.contactless.manager.mir;

import ru.fenvavo.aisino_a90lib.helper.contactless.manager.ContactlessCvm;
import ru.fenvavo.aisino_a90lib.helper.contactless.manager.ContactlessCvmParser;

public class ContactlessCvmParserMir implements ContactlessCvmParser {

    @Override
    public ContactlessCvm parse(int[] mir_cvm) {

        if (mir_cvm == null) {
            return ContactlessCvm.Na;
        }

        // Only index 0 is read, so a non-null array must hold at least one element.
        switch (mir_cvm[0]) {
            case 0: {
                return ContactlessCvm.NoCvm;
            }
            case 1: {
                return ContactlessCvm.Signature;
            }
            case 2: {
                return ContactlessCvm.OnlinePin;
            }
            case 3: {
                return ContactlessCvm.Ccv;
            }
            default: {
                return ContactlessCvm.Na;
            }
        }
    }

}
