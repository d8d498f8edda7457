/*
 * Delivers data encrypted with a custom session key as EncryptByCustomSessionKeyCommandResultData,
 * or a failure through onError.
 */
package ru.fenvavo.aisino_common.handlers;

import ru.fenvavo.aisino_common.command.results.EncryptByCustomSessionKeyCommandResultData;

public interface EncryptByCustomSessionKeyCallbackHandler extends ErrorCallback {

    void onDataEncrypted(EncryptByCustomSessionKeyCommandResultData result);

}
