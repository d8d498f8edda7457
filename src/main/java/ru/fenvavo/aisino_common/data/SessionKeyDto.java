/*
 * Extends CommonKeyDto by attaching a SessionKeyType to the key data that is handed to the
 * superclass constructor. The type is fixed once the object is constructed.
 */
package ru.fenvavo.aisino_common.data;

import android.support.annotation.NonNull;

import ru.fenvavo.aisino_common.enums.SessionKeyType;

public class SessionKeyDto extends CommonKeyDto {
    private final SessionKeyType keyType;

    public SessionKeyDto(KeyData keyData, SessionKeyType keyType) {
        super(keyData);
        this.keyType = keyType;
    }

    public SessionKeyType getKeyType() {
        return keyType;
    }

    @NonNull
    @Override
    public String toString() {
        // Prefixes the parent's text with the type. For example, a null type renders as "KeyType -
        // null, " followed by super.toString().
        return String.format("KeyType - %s, %s",
                keyType,
                super.toString()
        );
    }
}
