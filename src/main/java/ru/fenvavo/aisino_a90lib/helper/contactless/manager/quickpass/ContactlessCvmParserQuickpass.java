/*
 * Maps the first element of a CVM result array to a ContactlessCvm: 0 gives NoCvm, 1 gives
 * Signature and 2 gives OnlinePin, while any other value or a null array gives Na.
 */
package ru.fenvavo.aisino_a90lib.helper.contactless.manager.quickpass;

import ru.fenvavo.aisino_a90lib.helper.contactless.manager.ContactlessCvm;
import ru.fenvavo.aisino_a90lib.helper.contactless.manager.ContactlessCvmParser;

public class ContactlessCvmParserQuickpass implements ContactlessCvmParser {
	@Override
	public ContactlessCvm parse(int[] cvmParams) {
		if (cvmParams == null) {
			return ContactlessCvm.Na;
		}

		switch (cvmParams[0]) {
			case 0:
				return ContactlessCvm.NoCvm;
			case 1:
				return ContactlessCvm.Signature;
			case 2:
				return ContactlessCvm.OnlinePin;
			default:
				return ContactlessCvm.Na;
		}
	}
}
