/*
 * Bundles what a key check value comparison needs: the expected KCV, the key value, its session
 * key type, the master key type and a master key index. The constructor reads the first four from
 * a CheckKcvData, takes the index as a separate argument, and stores all five in final fields.
 */
package ru.fenvavo.aisino_a90lib.commands.data;

import android.support.annotation.NonNull;

import ru.fenvavo.aisino_common.data.CheckKcvData;
import ru.fenvavo.aisino_common.enums.MasterKeyType;
import ru.fenvavo.aisino_common.enums.SessionKeyType;

public class CheckKcvCommandData extends CommandData {

    private final String kcv;
    private final String keyValue;
    private final SessionKeyType keyType;
    private final MasterKeyType masterKeyType;
    private final int masterKeyIndex;

    /**
     * No argument is checked, so a null checkKcvData throws a NullPointerException on the first
     * getter call.
     */
    public CheckKcvCommandData(CheckKcvData checkKcvData, int masterKeyIndex) {
        kcv = checkKcvData.getKcv();
        keyType = checkKcvData.getKeyType();
        keyValue = checkKcvData.getKeyValue();
        masterKeyType = checkKcvData.getMasterKeyType();
        this.masterKeyIndex = masterKeyIndex;
    }

    public String getKcv() {
        return kcv;
    }

    public String getKeyValue() {
        return keyValue;
    }

    public SessionKeyType getKeyType() {
        return keyType;
    }

    public MasterKeyType getMasterKeyType() {
        return masterKeyType;
    }

    public int getMasterKeyIndex() {
        return masterKeyIndex;
    }

    @Override
    public @NonNull String toString() {
        // Only the four values read from CheckKcvData appear here; the master key index is left
        // out of the text.
        return String.format("Kcv: %s, KeyValue: %s, Key type: %s, Master key type: %s",
                kcv, keyValue, keyType, masterKeyType);
    }
}
