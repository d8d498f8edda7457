/*
 * Mutable state passed through the card detection pipeline in DetectCardHelper: each polling step
 * stores its result here and later steps read it back. It holds the interrupt flag, a
 * configuration snapshot built by setDetectCardDto, and the result of polling all interfaces. It
 * also holds the result of the follow-up contactless-only poll and that poll's tick index.
 * DetectResult is the value finally handed to DetectCardCallback.
 */
package ru.fenvavo.aisino_a90lib.transaction.reading;

import java.util.concurrent.atomic.AtomicBoolean;

import ru.fenvavo.aisino_a90lib.helper.contactless.ContactlessHelper;

public class DetectCardDataHolder {

    /**
     * Shared with the caller. Once it is true, contactless detect calls stop and the interrupt
     * watcher ends the detection run.
     */
    private final AtomicBoolean interruptFlag;

    /**
     * Tick index of the contactless-only poll, starting at 0. When it reaches 1, that poll ends
     * even if no card was found.
     */
    private long counter;

    /**
     * Overwritten on every all-interface poll. Later steps read it to choose between Mifare
     * merging and returning it directly.
     */
    private DetectResult detectAnyCardInterfaceResult;

    /**
     * Null until the contactless-only poll runs, and that poll runs only after a Mifare result
     * (type 0xF0).
     */
    private DetectResult detectContactlessCardResult;

    private DetectCardDto detectCardDto;

    public DetectCardDataHolder(AtomicBoolean interruptFlag) {
        this.interruptFlag = interruptFlag;
    }

    public AtomicBoolean getInterruptFlag() {
        return interruptFlag;
    }

    public long getCounter() {
        return counter;
    }

    public void setCounter(long counter) {
        this.counter = counter;
    }

    public DetectResult getDetectAnyCardInterfaceResult() {
        return detectAnyCardInterfaceResult;
    }

    public void setDetectAnyCardInterfaceResult(DetectResult detectAnyCardInterfaceResult) {
        this.detectAnyCardInterfaceResult = detectAnyCardInterfaceResult;
    }

    public DetectResult getDetectContactlessCardResult() {
        return detectContactlessCardResult;
    }

    public void setDetectContactlessCardResult(DetectResult detectContactlessCardResult) {
        this.detectContactlessCardResult = detectContactlessCardResult;
    }

    public DetectCardDto getDetectCardDto() {
        return detectCardDto;
    }

    /**
     * Replaces any earlier configuration. The cardType and serialNo arrays are stored by
     * reference, not copied, so every detect call using this dto shares the same buffers.
     */
    public void setDetectCardDto(ContactlessHelper contactlessHelper,
                                 boolean piccCardFlag,
                                 boolean iccCardFlag,
                                 boolean swipedCardFlag,
                                 byte[] cardType,
                                 byte[] serialNo,
                                 boolean pinpad,
                                 int noCardDetectionValue) {
        this.detectCardDto = new DetectCardDto(
                contactlessHelper, piccCardFlag, iccCardFlag, swipedCardFlag,
                cardType, serialNo, pinpad, noCardDetectionValue
        );
    }

    /**
     * Outcome of one check. DetectCardHelper uses these interactionType codes: 0x02 magnetic, 0x04
     * contact, 0x08 contactless, 0xF0 Mifare, and -1 for no card.
     */
    public static class DetectResult {
        private final int interactionType;
        private final boolean cardRemoved;

        /**
         * Reader status, track bytes and length buffer are set only by the magnetic-stripe
         * constructor; with the other constructors they stay 0 and null.
         */
        private int readingResult;
        private byte[] track;
        private byte[] len;

        /**
         * Mifare serial number, set only by the constructor that takes a uid; null otherwise.
         */
        private byte[] uid;

        public DetectResult(int interactionType, boolean cardRemoved) {
            this.interactionType = interactionType;
            this.cardRemoved = cardRemoved;
        }

        public DetectResult(int interactionType, boolean cardRemoved, byte[] uid) {
            this.interactionType = interactionType;
            this.cardRemoved = cardRemoved;
            this.uid = uid;
        }

        public DetectResult(int interactionType, boolean cardRemoved, int readingResult, byte[] track, byte[] len) {
            this.interactionType = interactionType;
            this.cardRemoved = cardRemoved;
            this.track = track;
            this.len = len;
            this.readingResult = readingResult;
        }

        public int getInteractionType() {
            return interactionType;
        }

        public byte[] getTrack() {
            return track;
        }

        public byte[] getLen() {
            return len;
        }

        public byte[] getUid() {
            return uid;
        }

        public int getReadingResult() {
            return readingResult;
        }

        public boolean isCardRemoved() {
            return cardRemoved;
        }
    }

    /**
     * Non-static, so each instance belongs to a holder. Its constructor is private, so it can only
     * be created inside DetectCardDataHolder, which setDetectCardDto does.
     */
    public class DetectCardDto {
        final ContactlessHelper contactlessHelper;
        /**
         * Interaction type that means no card was found. Polling continues while results equal it,
         * and the error path reports it.
         */
        final int noCardDetectionValue;

        final boolean piccCardFlag;
        final boolean iccCardFlag;
        final boolean swipedCardFlag;

        final byte[] cardType;
        final byte[] serialNo;

        final boolean pinpad;

        private DetectCardDto(ContactlessHelper contactlessHelper,
                              boolean piccCardFlag,
                              boolean iccCardFlag,
                              boolean swipedCardFlag,
                              byte[] cardType,
                              byte[] serialNo,
                              boolean pinpad,
                              int noCardDetectionValue) {
            this.noCardDetectionValue = noCardDetectionValue;
            this.contactlessHelper = contactlessHelper;
            this.swipedCardFlag = swipedCardFlag;
            this.piccCardFlag = piccCardFlag;
            this.iccCardFlag = iccCardFlag;
            this.cardType = cardType;
            this.serialNo = serialNo;
            this.pinpad = pinpad;
        }

        public ContactlessHelper getContactlessHelper() {
            return contactlessHelper;
        }

        public int getNoCardDetectionValue() {
            return noCardDetectionValue;
        }

        public boolean isPiccCardFlag() {
            return piccCardFlag;
        }

        public boolean isIccCardFlag() {
            return iccCardFlag;
        }

        public boolean isSwipedCardFlag() {
            return swipedCardFlag;
        }

        public byte[] getCardType() {
            return cardType;
        }

        public byte[] getSerialNo() {
            return serialNo;
        }

        public boolean isPinpad() {
            return pinpad;
        }
    }
}
