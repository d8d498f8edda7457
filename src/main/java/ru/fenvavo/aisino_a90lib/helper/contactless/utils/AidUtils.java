/*
 * Finds the contactless application type for a RID or AID string by matching its start against
 * fixed RID prefixes.
 */
package ru.fenvavo.aisino_a90lib.helper.contactless.utils;

import java.util.HashMap;
import java.util.Map;

import ru.fenvavo.aisino_a90lib.helper.contactless.enums.ContactlessApplicationType;

public class AidUtils {

	/**
	 * Each type maps to one or more prefixes. All prefixes are ten characters long and distinct,
	 * so a string can start with at most one of them, and HashMap iteration order does not change
	 * the result.
	 */
	private static HashMap<ContactlessApplicationType, String[]> map = new HashMap<ContactlessApplicationType, String[]>() {
		{
			put(ContactlessApplicationType.Paypass, new String[]{"A000000004", "A000000042"});
			put(ContactlessApplicationType.Paywave, new String[]{"A000000003"});
			put(ContactlessApplicationType.Expresspay, new String[]{"A000000025"});
			put(ContactlessApplicationType.Quickpass, new String[]{"A000000333"});
			put(ContactlessApplicationType.Mir, new String[]{"A000000658"});
		}
	};

	public static ContactlessApplicationType getContactlessApplicationTypeByRid(String rid) {

		for (Map.Entry<ContactlessApplicationType, String[]> entry : map.entrySet()) {
			ContactlessApplicationType type = entry.getKey();
			String[] rids = entry.getValue();
			for (String r : rids) {
				if (rid.startsWith(r)) {
					return type;
				}
			}
		}
		// A string with no matching prefix yields null.
		return null;
	}
}
