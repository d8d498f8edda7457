/*
 * Checks DUKPT derivation. An IPEK is derived from the base key and a key serial number whose
 * counter is zero. From that IPEK and the next serial number, the PIN, MAC and data variant keys
 * must each match fixed expected values.
 */
package ru.fenvavo.aisino_a90lib.utils.dukpt;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import ru.fenvavo.aisino_a90lib.utils.ByteUtils;

/** DUKPT key derivation against the ANSI X9.24 test vector. */
public class DukptTest {

    private static final byte[] BDK = ByteUtils.hexStringToBytes("0123456789ABCDEFFEDCBA9876543210");

    @Test
    public void derivesIpekAndTransactionKeysOfTheX924Vector() throws Exception {
        byte[] ipek = Dukpt.generateIPEK(ByteUtils.hexStringToBytes("FFFF9876543210E00000"), BDK);
        assertEquals("6AC292FAA1315B4D858AB3A3D7D5933A", ByteUtils.bytesToHexString(ipek));

        // The same serial number with its counter at one, which is the first transaction key.
        byte[] ksn = ByteUtils.hexStringToBytes("FFFF9876543210E00001");
        assertEquals("042666B49184CF5C68DE9628D0397B36", key(ksn, ipek, Dukpt.Variant.PIN));
        assertEquals("042666B4918430A368DE9628D03984C9", key(ksn, ipek, Dukpt.Variant.MAC));
        assertEquals("448D3F076D8304036A55A3D7E0055A78", key(ksn, ipek, Dukpt.Variant.DATA));
    }

    private static String key(byte[] ksn, byte[] ipek, Dukpt.Variant variant) throws Exception {
        return ByteUtils.bytesToHexString(Dukpt.getDatakey(ksn, ipek, variant));
    }
}
