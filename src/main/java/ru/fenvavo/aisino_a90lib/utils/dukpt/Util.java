/*
 * Gives the DUKPT code in this package a concat that delegates to ByteUtils.
 */
package ru.fenvavo.aisino_a90lib.utils.dukpt;

import ru.fenvavo.aisino_a90lib.utils.ByteUtils;

public class Util {

    /**
     * a, затем b.
     */
    public static byte[] concat(byte[] a, byte[] b) {
        return ByteUtils.concat(a, b);
    }
}
