/*
 * Holds a timeout and a pinpad flag for a card request. Both are final, set once in the
 * constructor and printed by toString.
 */
package ru.fenvavo.aisino_a90lib.commands.data;

import android.support.annotation.NonNull;

public class GetCardCommandData extends CommandData {

    private final int timeout;
    private final boolean pinpad;

    public GetCardCommandData(int timeout, boolean pinpad) {
        this.pinpad = pinpad;
        this.timeout = timeout;
    }

    public int getTimeout() {
        return timeout;
    }

    public boolean isPinpad() {
        return pinpad;
    }

    @Override
    public @NonNull String toString() {
        return String.format("Timeout: %s Pinpad: %s", timeout, pinpad);
    }
}
