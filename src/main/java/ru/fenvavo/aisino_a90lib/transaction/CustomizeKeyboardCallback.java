/*
 * Callback that receives a synchronization object when keyboard customization data is to be added.
 */
package ru.fenvavo.aisino_a90lib.transaction;

import ru.fenvavo.aisino_common.utils.SynchronizeUtils;

public interface CustomizeKeyboardCallback {
    void onAddCustomizeData(SynchronizeUtils.Synchronization synchronization);
}
