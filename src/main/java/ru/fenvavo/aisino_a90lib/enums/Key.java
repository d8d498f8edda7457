/*
 * Names the PIN pad's TLK key together with its slot index, which comes from
 * CrunchConstants.TlkKeyIndex. The constructor fixes the index, and getIndex reads it.
 */
package ru.fenvavo.aisino_a90lib.enums;

import ru.fenvavo.aisino_a90lib.constants.CrunchConstants;

/**
 * Ключ в ПИН-пэде с индексом его слота.
 */
public enum Key {

    TLK(CrunchConstants.TlkKeyIndex);

    private int index;

    Key(int index) {
        this.index = index;
    }

    public int getIndex() {
        return index;
    }
}
