package ru.fenvavo.aisino_common.handlers;

import ru.fenvavo.aisino_common.utils.SynchronizeUtils;

/**
 * Virtual PIN keyboard settings prompt; the caller must invoke the callback so the flow can
 * continue.
 */
public interface VirtualPinKeyboardCallback extends ErrorCallback {

    /**
     * <p>
     * This callback is invoked when additional virtual PIN keyboard settings are required.
     * </p>
     *
     * @param callback invoke callback to pass the required settings back
     */
    void onRequiredAdditionalVirtualPinKeyboardSettings(SynchronizeUtils.Synchronization callback);
}
