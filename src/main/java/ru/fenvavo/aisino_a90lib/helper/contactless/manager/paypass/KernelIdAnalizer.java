/*
 * Maps an AID hex string to a kernel id by its RID prefix, and falls back to MSTRIPE for any
 * unmatched prefix.
 */
package ru.fenvavo.aisino_a90lib.helper.contactless.manager.paypass;

class KernelIdAnalizer {
    static final int MSTRIPE = 2;
    static final int PAYPASS = 2;
    static final int PAYWAVE = 3;
    static final int EXPAYWAVE = 4;
    int analizeKernelIdByRid(String rid){
        // A null rid throws NullPointerException. Matching is case-sensitive, so a lowercase
        // prefix falls through to MSTRIPE.
        if (rid.startsWith("A000000004")) return PAYPASS;
        if (rid.startsWith("A000000003")) return PAYWAVE;
        if (rid.startsWith("A000000025")) return EXPAYWAVE;
        return MSTRIPE;

    }
}
