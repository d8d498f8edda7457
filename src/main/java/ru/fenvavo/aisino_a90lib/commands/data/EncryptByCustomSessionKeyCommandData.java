/*
 * Carries the input for encrypting a string with a caller-supplied key. The final string, the key
 * and the algorithm come from an EncryptByCustomSessionKeyData, and the master key index is passed
 * separately. All four fields are final and are read only through getters.
 */
package ru.fenvavo.aisino_a90lib.commands.data;

import ru.fenvavo.aisino_common.data.EncryptByCustomSessionKeyData;
import ru.fenvavo.aisino_common.enums.EncryptionByCustomKeyAlgorithm;

public class EncryptByCustomSessionKeyCommandData extends CommandData {

    private final String finalStringToEncrypt;
    private final String key;
    private final EncryptionByCustomKeyAlgorithm encryptionAlgorithm;
    private final int masterKeyIndex;

    /**
     * Nothing is checked, so a null source object throws a NullPointerException on the first
     * getter call.
     */
    public EncryptByCustomSessionKeyCommandData(EncryptByCustomSessionKeyData encryptByCustomSessionKeyData,
                                                int masterKeyIndex) {
        finalStringToEncrypt = encryptByCustomSessionKeyData.getFinalStringToEncrypt();
        key = encryptByCustomSessionKeyData.getKey();
        encryptionAlgorithm = encryptByCustomSessionKeyData.getEncryptionAlgorithm();
        this.masterKeyIndex = masterKeyIndex;
    }

    public String getFinalStringToEncrypt() {
        return finalStringToEncrypt;
    }

    public String getKey() {
        return key;
    }

    public EncryptionByCustomKeyAlgorithm getEncryptionAlgorithm() {
        return encryptionAlgorithm;
    }

    public int getMasterKeyIndex() {
        return masterKeyIndex;
    }

    /**
     * super.toString appends Object's default class-and-hash text, because CommandData does not
     * override it.
     */
    @Override
    public String toString() {
        // The string to encrypt and the key are masked, as in EncryptByCustomSessionKeyData.
        return String.format("Final string to calculateEwk: ***, Key: ***, EncryptionAlgorithm %s, " +
                "MasterKeyIndex: %s %s", encryptionAlgorithm, masterKeyIndex,
                super.toString());
    }
}
