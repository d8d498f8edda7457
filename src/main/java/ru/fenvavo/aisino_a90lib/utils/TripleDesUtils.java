/*
 * Wraps the JCE Cipher for DES and triple DES. encrypt and decrypt build a transformation string
 * such as "DESede/ECB/NoPadding" from the three enums, make a key through readKey and process the
 * whole input in one doFinal call. ECB is initialised without an IV, while CBC always gets an
 * all-zero 8-byte IV, so equal inputs under one key give equal outputs.
 */
package ru.fenvavo.aisino_a90lib.utils;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class TripleDesUtils {

    /**
     * DES/DESede
     */
    public static SecretKey readKey(byte[] key, EncryptType encryptType) {
        SecretKey lDesKey = null;
        switch (encryptType) {
            case TripleDes:
            case DES:
                // The key bytes are wrapped as they are under the algorithm name, so their length
                // is checked only when the cipher is initialised.
                lDesKey = new SecretKeySpec(key, encryptType.getCode());
                break;
        }
        return lDesKey;
    }

    public static byte[] encrypt (byte[] data, byte[] key,
                                  EncryptType encryptType,
                                  EncryptMode encryptMode,
                                  EncryptPadding encryptPadding)
                                    throws Exception {
        SecretKey desKey = readKey(key, encryptType);
        Cipher cipher = Cipher.getInstance(encryptType.getCode()
                .concat("/")
                .concat(encryptMode.getCode())
                .concat("/")
                .concat(encryptPadding.getCode()));
        // With NoPadding the data length must be a multiple of the 8-byte DES block, or doFinal
        // throws.
        if (encryptMode == EncryptMode.ECB)
            cipher.init(Cipher.ENCRYPT_MODE, desKey);
        else
            cipher.init(Cipher.ENCRYPT_MODE, desKey, new IvParameterSpec(new byte[8]));
        return cipher.doFinal(data);
    }

    public static byte[] decrypt(byte[] data, byte[] key,
                                 EncryptType encryptType,
                                 EncryptMode encryptMode,
                                 EncryptPadding encryptPadding)
                                    throws Exception {
        SecretKey desKey = readKey(key, encryptType);
        Cipher cipher = Cipher.getInstance(encryptType.getCode()
                .concat("/")
                .concat(encryptMode.getCode())
                .concat("/")
                .concat(encryptPadding.getCode()));
        // Decryption must use the same mode, padding and zero IV as the encryption it reverses.
        if (encryptMode == EncryptMode.ECB)
            cipher.init(Cipher.DECRYPT_MODE, desKey);
        else
            cipher.init(Cipher.DECRYPT_MODE, desKey, new IvParameterSpec(new byte[8]));
        return cipher.doFinal(data);
    }

    /**
     * getCode gives the JCE algorithm name used both for the key and in the transformation.
     */
    public enum
    EncryptType {
        DES     ("DES"),
        TripleDes ("DESede");

        private String code;
        EncryptType(String code) {
            this.code = code;
        }
        public String getCode(){
            return code;
        }
    }
    /**
     * Padding names for the transformation; PKCS5Padding lets data of any length be encrypted.
     */
    public enum
    EncryptPadding {
        PKCS5Padding ("PKCS5Padding"),
        NoPadding   ("NoPadding");

        private String code;
        EncryptPadding(String code) {
            this.code = code;
        }
        public String getCode(){
            return code;
        }
    }
    /**
     * Mode names for the transformation; only CBC takes an IV.
     */
    public enum
    EncryptMode {
        ECB ("ECB"),
        CBC ("CBC");
        private String code;
        EncryptMode(String code) {
            this.code = code;
        }
        public String getCode(){
            return code;
        }
    }
}
