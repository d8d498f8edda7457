/*
 * Strategy that reads no card: start() at once reports the error code and type it was built with.
 * The base class looks up the description in EmvCodes. The interaction type is null, so the
 * callback gets no card type, and no timer is started or logged.
 */
package ru.fenvavo.aisino_a90lib.transaction.reading;

import ru.fenvavo.aisino_a90lib.helper.HelperProvider;
import ru.fenvavo.aisino_a90lib.helper.api.ApiProvider;
import ru.fenvavo.aisino_common.enums.CardInteractionType;
import ru.fenvavo.aisino_common.enums.ReadCardStatus;

public class ErrorDetectCardStrategy extends AbstractReadCardStrategy {

    private final int errorCode;
    private final String errorType;

    public ErrorDetectCardStrategy(
            GetCardCallback getCardCallback,
            ApiProvider apiProvider,
            HelperProvider helperProvider,
            ReadCardStatus readCardStatus,
            boolean pinpad,
            int errorCode,
            String errorType
    ) {
        super(getCardCallback, apiProvider, helperProvider, readCardStatus, pinpad);
        this.errorCode = errorCode;
        this.errorType = errorType;
    }

    @Override
    public void start() {
        error(errorCode, errorType);
    }

    @Override
    protected CardInteractionType getInteractionType() {
        return null;
    }
}
