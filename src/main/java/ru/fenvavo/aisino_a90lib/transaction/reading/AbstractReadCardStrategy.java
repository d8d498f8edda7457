/*
 * Base for card-read strategies. Each subclass drives one read in start() and names what it
 * reports in getInteractionType(). The state they share is the callback, the API and helper
 * providers, the pinpad flag, the read status and an optional key serial number. A subclass calls
 * startTimer() when reading begins, then ends through success() or error(). Both play a device
 * signal and pass the outcome, tagged with readCardStatus, to the callback.
 */
package ru.fenvavo.aisino_a90lib.transaction.reading;

import ru.fenvavo.aisino_a90lib.AisinoController;
import ru.fenvavo.aisino_a90lib.enums.EmvCodes;
import ru.fenvavo.aisino_a90lib.helper.HelperProvider;
import ru.fenvavo.aisino_a90lib.helper.api.ApiProvider;
import ru.fenvavo.aisino_a90lib.helper.contactless.data.ContactlessData;
import ru.fenvavo.aisino_a90lib.transaction.Error;
import ru.fenvavo.aisino_a90lib.transaction.TrackData;
import ru.fenvavo.aisino_a90lib.utils.ByteUtils;
import ru.fenvavo.aisino_common.command.results.MifareData;
import ru.fenvavo.aisino_common.enums.CardInteractionType;
import ru.fenvavo.aisino_common.enums.ReadCardStatus;

public abstract class AbstractReadCardStrategy {

    protected final GetCardCallback callback;
    protected final ApiProvider apiProvider;
    protected final HelperProvider helperProvider;

    protected final boolean pinpad;
    protected final ReadCardStatus readCardStatus;
    /**
     * Key serial number, put into every success result as a hex string. It is null when the object
     * is built with the five-argument constructor.
     */
    protected final byte[] ksn;

    public AbstractReadCardStrategy(
            GetCardCallback getCardCallback,
            ApiProvider apiProvider,
            HelperProvider helperProvider,
            ReadCardStatus readCardStatus,
            boolean pinpad,
            byte[] ksn
    ) {
        this.callback = getCardCallback;
        this.apiProvider = apiProvider;
        this.helperProvider = helperProvider;
        this.pinpad = pinpad;
        this.readCardStatus = readCardStatus;
        this.ksn = ksn;
    }

    public AbstractReadCardStrategy(
            GetCardCallback getCardCallback,
            ApiProvider apiProvider,
            HelperProvider helperProvider,
            ReadCardStatus readCardStatus,
            boolean pinpad
    ) {
        this(getCardCallback, apiProvider, helperProvider, readCardStatus, pinpad, null);
    }

    /**
     * Clears the stopwatch before running it, so the time measured covers only the current read.
     */
    protected void startTimer() {
        apiProvider.getStopWatch().clear();
        apiProvider.getStopWatch().run();
    }

    /**
     * success() calls this; error() does not, so error paths log no read time.
     */
    protected void endTimer() {
        apiProvider.getStopWatch().stop();
        AisinoController.log("d", "AisinoLibrary: ", String.format("Read card time %s", apiProvider.getStopWatch().getTime()));
    }

    protected void error(int errorCode, String errorType) {
        error(errorCode, errorType, EmvCodes.getByCode(errorCode).getDescription());
    }

    /**
     * Plays the device error signal before notifying the callback. The numeric code becomes a
     * string for Error; for example, -6 becomes "-6".
     */
    protected void error(int errorCode, String errorType, String errorDescription) {
        apiProvider.getDeviceSignalHelper().error();
        final Error error = new Error(errorCode + "", errorType, errorDescription);
        callback.onCardReadError(error, readCardStatus, getInteractionType());
    }

    /**
     * Stops and logs the timer and plays the success signal. It then packs the read data, the
     * subclass's interaction type and the hex ksn into one GetCardResult.
     */
    protected void success(
            TrackData trackData,
            boolean isMagneticCalledFromChip,
            ContactlessData contactlessData,
            MifareData mifare,
            String pan,
            boolean needTags
    ) {
        endTimer();
        apiProvider.getDeviceSignalHelper().successCardReading();
        callback.onCardReadSuccess(
                new GetCardResult(
                        trackData,
                        getInteractionType(),
                        ByteUtils.bytesToHexString(ksn),
                        pan,
                        needTags,
                        contactlessData,
                        mifare,
                        isMagneticCalledFromChip
                ),
                readCardStatus
        );
    }

    /**
     * Sent with both success and error results; it may be null, as in ErrorDetectCardStrategy.
     */
    protected abstract CardInteractionType getInteractionType();

    public abstract void start();
}
