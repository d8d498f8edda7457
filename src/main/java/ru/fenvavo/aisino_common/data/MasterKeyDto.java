/*
 * Adds a MasterKeyType to the key data kept by CommonKeyDto.
 */
package ru.fenvavo.aisino_common.data;

import android.support.annotation.NonNull;

import ru.fenvavo.aisino_common.enums.MasterKeyType;

public class MasterKeyDto extends CommonKeyDto {
    private final MasterKeyType keyType;

    public MasterKeyDto(KeyData data, MasterKeyType keyType) {
        super(data);
        this.keyType = keyType;
    }

    public MasterKeyType getKeyType() {
        return keyType;
    }

    @Override
    @NonNull
    public String toString() {
        // Prints the key type first, then the parent's text, as in "KeyType - X, <parent text>".
        return String.format("KeyType - %s, %s", keyType, super.toString());
    }
}
