/*
 * Failure callback receiving a CommandError, inherited by the command handler interfaces.
 */
package ru.fenvavo.aisino_common.handlers;

import ru.fenvavo.aisino_common.errors.CommandError;

public interface ErrorCallback {
    void onError(CommandError error);
}
