/*
 * Hashes data given as hex text: it decodes the text with HexUtils, takes its SHA-1 digest and
 * encodes the 20-byte result back as hex, or returns null if the provider lacks SHA1.
 */
package ru.fenvavo.aisino_common.utils.hash;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import ru.fenvavo.aisino_common.utils.HexUtils;

public class HashUtils {

    public static String generateSha1CheckSumFromHexString(String control) {
        try {
            MessageDigest md = MessageDigest.getInstance("SHA1");
            byte[] checkSum = md.digest(HexUtils.hexStringToByteArray(control));
            return HexUtils.byteArrayToHexString(checkSum);
        } catch (NoSuchAlgorithmException e) {
            return null;
        }
    }

}
