/*
 * Maps each master key type to a fixed key index: PK gives 0, AK gives 5, DK gives 6. A null input
 * or any other type throws IllegalArgumentException.
 */
package ru.fenvavo.aisino_a90lib.convert;

import ru.fenvavo.aisino_common.enums.MasterKeyType;

public class MasterKeyIndexConverter implements Converter<MasterKeyType, Integer> {

    @Override
    public Integer convert(MasterKeyType masterKeyType) {
        if (masterKeyType == null) {
            throw new IllegalArgumentException("Null master key type value");
        }
        switch (masterKeyType) {
            case PK:
                return 0;
            case AK:
                return 5;
            case DK:
                return 6;
            default:
                throw new IllegalArgumentException("Wrong master key type");
        }
    }
}
