package ru.fenvavo.aisino_common.handlers;

import java.util.List;

import ru.fenvavo.aisino_common.data.ApplicationId;
import ru.fenvavo.aisino_common.utils.SynchronizeUtils;

/**
 * Lets the caller choose an EMV application; the kernel waits until the callback is invoked.
 */
public interface ApplicationSelectionCallback {

    /**
     * <p>
     * This callback is invoked when your application needs to tell the EMV kernel which application to use.
     * </p>
     *
     * @param applications contains list of the application ids available for selection.
     * @param callback     invoke callback to notify kernel to select application by application id.
     */
    void onPromptApplicationSelection(List<ApplicationId> applications, SynchronizeUtils.Synchronization callback);

}
