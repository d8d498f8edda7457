/*
 * Card-reading events beyond errors: a chip-preferred magnetic read, a fallback with lock flag and
 * status, and a mobile-instruction retap request.
 */
package ru.fenvavo.aisino_common.handlers;

import ru.fenvavo.aisino_common.enums.ReadCardStatus;

public interface CardStatusCallbackHandler extends ErrorCallback {

    void onMagneticWithChipPreferable();

    void onFallback(boolean chipLocked, ReadCardStatus readCardStatus);

    void onRequiredToCompleteMobileInstructionAndTapAgain(ReadCardStatus readCardStatus);
}
