/*
 * Holds the encryption parameters for the three session keys TDK, TAK and TPK. The Builder starts
 * with defaults: TAK and TPK use DES, TDK uses DUKPT, and each has its own CrunchConstants index.
 * The add methods replace single entries before build. build copies the builder's map, so changing
 * the builder afterwards does not alter objects already built.
 */
package ru.fenvavo.aisino_a90lib.data;

import java.util.HashMap;

import ru.fenvavo.aisino_a90lib.constants.CrunchConstants;
import ru.fenvavo.aisino_a90lib.enums.EncryptType;
import ru.fenvavo.aisino_a90lib.enums.SessionKey;

public class DataForWorkingKeyEncryption {
    private final HashMap<SessionKey, EncryptionData> sessionKeysDataMap;

    private DataForWorkingKeyEncryption(Builder builder) {
        // The clone copies only the map, and the EncryptionData entries are shared. EncryptionData
        // has only final fields and getters, so a shared entry cannot be modified.
        sessionKeysDataMap = (HashMap) builder.sessionKeysDataMap.clone();
    }

    public EncryptionData getTdkEncryptionData() {
        // The builder seeds all three keys, so a getter returns null only if null was passed to
        // the matching add method.
        return sessionKeysDataMap.get(SessionKey.TDK);
    }

    public EncryptionData getTakEncryptionData() {
        return sessionKeysDataMap.get(SessionKey.TAK);
    }

    public EncryptionData getTpkEncryptionData() {
        return sessionKeysDataMap.get(SessionKey.TPK);
    }

    /**
     * DES mode and the master-or-working flag are taken from CrunchConstants in every instance.
     * Only the encryption type and the key index vary per instance.
     */
    public static class EncryptionData {
        private final int desMode;
        private final int masterOrWorkingFlag;
        private final EncryptType encryptType;
        private final int index;

        public EncryptionData(EncryptType encryptType, int index) {
            this.desMode = CrunchConstants.WorkingKeyDesMode;
            this.masterOrWorkingFlag = CrunchConstants.WorkingKeyType;
            this.encryptType = encryptType;
            this.index = index;
        }

        public EncryptType getEncryptType() {
            return encryptType;
        }

        public int getIndex() {
            return index;
        }

        public int getDesMode() {
            return desMode;
        }

        public int getMasterOrWorkingFlag() {
            return masterOrWorkingFlag;
        }
    }

    public static class Builder {

        /**
         * Double-brace initialisation gives each Builder its own pre-filled map, so separate
         * builders never share entries.
         */
        private HashMap<SessionKey, EncryptionData> sessionKeysDataMap = new HashMap<SessionKey, EncryptionData>() {{
            put(SessionKey.TAK, new EncryptionData(EncryptType.DES, CrunchConstants.SessionMacKeyIndex));
            put(SessionKey.TDK, new EncryptionData(EncryptType.DUKPT, CrunchConstants.SessionDataKeyIndex));
            put(SessionKey.TPK, new EncryptionData(EncryptType.DES, CrunchConstants.SessionPinKeyIndex));
        }};

        public Builder addTakKeyData(EncryptionData encryptionData) {
            sessionKeysDataMap.put(SessionKey.TAK, encryptionData);
            return this;
        }


        public Builder addTdkKeyData(EncryptionData encryptionData) {
            sessionKeysDataMap.put(SessionKey.TDK, encryptionData);
            return this;
        }

        public Builder addTpkKeyData(EncryptionData encryptionData) {
            sessionKeysDataMap.put(SessionKey.TPK, encryptionData);
            return this;
        }

        public DataForWorkingKeyEncryption build() {
            return new DataForWorkingKeyEncryption(this);
        }
    }
}
