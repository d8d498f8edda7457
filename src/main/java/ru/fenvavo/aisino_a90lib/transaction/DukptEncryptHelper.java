/*
 * Encrypts data under a DUKPT data key. The input is extended to a multiple of 8 bytes, an IPEK is
 * derived from the KSN and a base key, and the data-variant key is derived from that. Triple DES
 * in CBC mode without padding then produces the hex result, or null on any failure.
 */
package ru.fenvavo.aisino_a90lib.transaction;

import ru.fenvavo.aisino_a90lib.utils.ByteUtils;
import ru.fenvavo.aisino_a90lib.utils.TripleDesUtils;
import ru.fenvavo.aisino_a90lib.utils.dukpt.Dukpt;

public class DukptEncryptHelper {

    public static String encryptData(byte[] data, byte[] ksn) {
        // Triple DES works on 8-byte blocks and NoPadding adds none, so the input has to be
        // extended here first.
        byte[] paddedData = ByteUtils.extendByteArray(data, 8);
        Dukpt.Variant variant = Dukpt.Variant.DATA;
        TripleDesUtils.EncryptPadding encryptPadding = TripleDesUtils.EncryptPadding.NoPadding;
        TripleDesUtils.EncryptType encryptType = TripleDesUtils.EncryptType.TripleDes;
        TripleDesUtils.EncryptMode encryptMode = TripleDesUtils.EncryptMode.CBC;

        byte[] bdk = ByteUtils.hexStringToBytes("12345678901234567890123456789012");

        byte[] encryptedData = null;

        byte[] key = null;
        // The IPEK must be derived before the data key, since getDatakey takes it as input.
        try {
            byte[] ipek = Dukpt.generateIPEK(ksn, bdk);
            key = Dukpt.getDatakey(ksn, ipek, variant);
        } catch (Exception e) {
            // key stays null, so the encryption below fails and null is returned
        }

        try {
            encryptedData = Dukpt.tdesEnc(paddedData, key, encryptType, encryptMode, encryptPadding);
            return ByteUtils.bytesToHexString(encryptedData);
        } catch (Exception e) {
            return null;
        }
    }

}
