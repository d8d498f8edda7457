/*
 * Polls the terminal's card readers and reports one DetectResult to a DetectCardCallback when a
 * card appears, a card is removed, the time limit passes or detection fails. detectCard reopens
 * the requested readers, then takes one of two paths: a synchronous removal loop through
 * CheckUtils, or an asynchronous RxJava pipeline. The pipeline polls the Mifare, magnetic, contact
 * and contactless readers in that order every readCardInterval milliseconds. A Mifare hit triggers
 * up to two extra contactless polls. The results are then merged, so a card that also answers
 * general contactless detection is reported as 0x08 with its Mifare serial.
 */
package ru.fenvavo.aisino_a90lib.transaction.reading;

import android.annotation.SuppressLint;

import com.melmerio.trans.api.MagCardApi;

import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.util.Arrays;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;
import java.util.concurrent.atomic.AtomicBoolean;

import java9.util.function.Predicate;
import java9.util.function.Supplier;

import ru.fenvavo.aisino_a90lib.AisinoController;
import ru.fenvavo.aisino_a90lib.helper.contact.ContactHelper;
import ru.fenvavo.aisino_a90lib.helper.contactless.ContactlessHelper;
import ru.fenvavo.aisino_a90lib.helper.magnetic.MagneticStripeHelper;
import ru.fenvavo.aisino_a90lib.utils.CheckUtils;
import ru.fenvavo.aisino_common.enums.CardInteractionType;

public class DetectCardHelper {

    /**
     * Polling period in milliseconds for every interval here, including the interrupt watcher.
     */
    private int readCardInterval = 50;
    private MagCardApi magCardApi = new MagCardApi();// initialize MagCardApi
    private CheckUtils checkUtils = new CheckUtils();
    private ContactlessHelper contactlessHelper = new ContactlessHelper();

    /**
     * Each of swiped, icc and picc enables one reader; a disabled reader is never queried and
     * counts as no card. With withRemove, the callback runs before this method returns; otherwise
     * it runs later from another thread.
     */
    public void detectCard(
            int timeout,
            boolean withRemove,
            CardInteractionType cardInteractionType,
            boolean swiped,
            boolean icc,
            boolean picc,
            AtomicBoolean interruptionHandler,
            boolean pinpad,
            DetectCardCallback detectCardCallback
    ) {
        // The reader is closed before it is opened, so each detection starts on a newly opened
        // reader. The return codes are only logged.
        if (picc) {
            AisinoController.log("v", "AisinoLibrary: ", "PiccClose: " + contactlessHelper.close(pinpad));
            AisinoController.log("v", "AisinoLibrary: ", "PiccOpen: " + contactlessHelper.open(pinpad));
        }

        if (swiped) {
            magCardApi.MagClose_Api();
            magCardApi.MagOpen_Api();
            magCardApi.MagReset_Api();
        }

        // Allocated once per detectCard call and reused by every poll of that run, on both paths.
        final byte[] cardType = new byte[2];
        final byte[] serialNo = new byte[20];

        // Ends the removal loop once a check returns a type other than -1 or the interrupt flag is
        // set. A -1 result means keep polling.
        Predicate<DetectCardDataHolder.DetectResult> detectPredicate = gotResults -> gotResults.getInteractionType() != -1 || interruptionHandler.get();

        if (withRemove) { //loop for check if card exists
            Supplier<DetectCardDataHolder.DetectResult> removeCheck =
                    () -> checkIfRemove(cardInteractionType, picc, cardType, serialNo, swiped, icc, -1, pinpad);
            // Blocks until the loop returns and hands its result straight to the callback, so this
            // branch runs entirely on the caller's thread.
            detectCardCallback.onCardDetected(
                    checkUtils.loopWhileTimeoutOrLoopCondition(
                            timeout,
                            removeCheck,
                            new DetectCardDataHolder.DetectResult(-6, false), detectPredicate
                    )
            );
        } else {
            // noCardDetectionValue is -1 here too, so both paths treat -1 as no card.
            checkCard(picc, cardType, serialNo, swiped, icc, -1, pinpad, timeout, detectCardCallback, interruptionHandler);
        }
    }

    /**
     * Two subscriptions share one CompositeDisposable. One is a watcher that disposes everything
     * once it sees the interrupt flag set; the other is the detection chain. Disposing cancels the
     * chain, so an interrupt ends detection without calling detectCardCallback. The chain first
     * polls all interfaces, then polls contactless alone only after a Mifare result, and finally
     * merges. The timeout bounds the whole chain, not each poll.
     */
    @SuppressLint("CheckResult")
    private void checkCard(
            boolean picc,
            byte[] cardType,
            byte[] serialNo,
            boolean swiped,
            boolean icc,
            int noCardDetectionValue,
            boolean pinpad,
            int timout,
            DetectCardCallback detectCardCallback,
            AtomicBoolean interruptionHandler
    ) {
        //Creating holder for keeping all entities and then transferring between flows
        final DetectCardDataHolder dataHolder = new DetectCardDataHolder(interruptionHandler);
        // The no-card value is kept in the dto so every later step compares against the same
        // number.
        dataHolder.setDetectCardDto(contactlessHelper, picc, icc, swiped, cardType, serialNo, pinpad, noCardDetectionValue);

        //Composite disposable, using in order to terminate all observable when need
        CompositeDisposable compositeDisposable = new CompositeDisposable();

        //Handler that listens whether the current operation has to be interrupted
        compositeDisposable.add(Observable.interval(readCardInterval, TimeUnit.MILLISECONDS)
                .skipWhile(i -> !interruptionHandler.get())
                .take(1).doOnDispose(() -> log("InterruptionHandler has been disposed"))
                .subscribeOn(Schedulers.newThread())
                .subscribe(k -> compositeDisposable.dispose())
        );

        //by each read card iteration we need to check if there is any card found. If card found we should to check if it is mifare or just contactless
        compositeDisposable.add(Single.just(dataHolder)
                .toObservable()
                .flatMap(this::detectAnyCardInterface)
                .flatMap(this::handleFirstDetection)
                .doOnDispose(() -> log("Read card handler has been disposed"))
                .map(this::retrieveFinalResults)
                .subscribeOn(Schedulers.newThread())
                //Setting there timeout for the whole operation
                .timeout(timout, TimeUnit.MILLISECONDS)
                .subscribe(result -> {
                    log("Any card interface was detected");
                    // Disposing before the callback also stops the interrupt watcher, so it cannot
                    // act after the result is delivered.
                    compositeDisposable.dispose();
                    detectCardCallback.onCardDetected(result);
                }, ex -> {
                    // A timeout and any other error end the same way: the callback receives the
                    // no-card value with cardRemoved false.
                    if (ex instanceof TimeoutException)
                        log("Timeout's over, no card interface detected");
                    else
                        log(ex.getMessage());

                    DetectCardDataHolder.DetectResult results = new DetectCardDataHolder.DetectResult(dataHolder.getDetectCardDto().getNoCardDetectionValue(), false);
                    compositeDisposable.dispose();
                    detectCardCallback.onCardDetected(results);
                })
        );
    }

    /**
     * 0xF0 is the Mifare code from checkAllInterfaces. Only in that case does the contactless-only
     * poll run; mergeDetectCardResults later compares its result.
     */
    private Observable<DetectCardDataHolder> handleFirstDetection(DetectCardDataHolder dataHolder) {
        if (dataHolder.getDetectAnyCardInterfaceResult().getInteractionType() == 0xF0) {
            return detectOnlyPiccCardInterface(dataHolder);
        } else {
            return Single.just(dataHolder).toObservable();
        }
    }


    /**
     * Uses the same 0xF0 test as handleFirstDetection, so the contactless result is only read
     * after that poll has filled it.
     */
    private DetectCardDataHolder.DetectResult retrieveFinalResults(DetectCardDataHolder dataHolder) {
        if (dataHolder.getDetectAnyCardInterfaceResult().getInteractionType() == 0xF0) {
            return mergeDetectCardResults(dataHolder);
        } else {
            return dataHolder.getDetectAnyCardInterfaceResult();
        }
    }

    /**
     * Emits nothing until a poll finds a card, then emits the holder once and completes. The same
     * holder instance is changed on every tick.
     */
    private Observable<DetectCardDataHolder> detectAnyCardInterface(DetectCardDataHolder dataHolder) {
        return Observable.interval(readCardInterval, TimeUnit.MILLISECONDS)
                .map(i -> checkAllInterfaces(dataHolder))
                .map(checkedResult ->
                        {
                            dataHolder.setDetectAnyCardInterfaceResult(checkedResult);
                            return dataHolder;
                        }
                )
                .skipWhile(holder -> holder.getDetectAnyCardInterfaceResult().getInteractionType() == holder.getDetectCardDto().getNoCardDetectionValue())
                .take(1);
    }

    /**
     * Runs contactless detection at most twice. Tick 0 passes only on a 0x08 hit; tick 1 always
     * passes because the counter has reached 1. Example: no card at 50 ms and none at 100 ms gives
     * a no-card contactless result, so the Mifare result stands.
     */
    private Observable<DetectCardDataHolder> detectOnlyPiccCardInterface(DetectCardDataHolder dataHolder) {
        return Observable.interval(readCardInterval, TimeUnit.MILLISECONDS)
                .map(i -> {
                            dataHolder.setDetectContactlessCardResult(checkOnlyPicc(dataHolder));
                            dataHolder.setCounter(i);
                            return dataHolder;
                        }
                )
                .skipWhile(
                        holder -> holder.getDetectContactlessCardResult().getInteractionType() != 0x08
                                && holder.getCounter() < 1
                )
                .take(1);
    }

    /**
     * Readers are tried in this order: Mifare, magnetic stripe, contact, contactless; the first
     * one that answers decides this tick. New track and len buffers on each call give each
     * magnetic result its own data.
     */
    private DetectCardDataHolder.DetectResult checkAllInterfaces(DetectCardDataHolder dataHolder) {
        final byte[] len = new byte[4];
        final byte[] track = new byte[1024];

        //check card
        int res = readMifare(dataHolder.getDetectCardDto());

        if (res == 0) {
            log("Mifare card detected");
            // serialNo is copied so the uid stays unchanged if a later detect call reuses the
            // shared buffer.
            return new DetectCardDataHolder.DetectResult(240, false, Arrays.copyOf(dataHolder.getDetectCardDto().getSerialNo(), dataHolder.getDetectCardDto().getSerialNo().length));
        }

        res = readMagCard(dataHolder.getDetectCardDto().isSwipedCardFlag(), track, len);
        // A failed swipe also counts as magnetic. Its status goes into readingResult, so the
        // receiver can tell success from failure.
        if (res == MagneticStripeHelper.SWIPED_SUCCESSFULLY || res == MagneticStripeHelper.SWIPED_UNSUCCESSFULLY) {// card is mag
            log("MagStripe detected");
            return new DetectCardDataHolder.DetectResult(0x02, false, res, track, len);
        }

        res = readIccCard(dataHolder.getDetectCardDto().isIccCardFlag());
        if (res == 0) {// card is icc
            log("Contact card detected");
            return new DetectCardDataHolder.DetectResult(0x04, false);
        }

        res = readPicc(dataHolder.getDetectCardDto(), dataHolder.getInterruptFlag());
        if (res == 0) {// card is picc
            log("Contactless card detected");
            return new DetectCardDataHolder.DetectResult(0x08, false);
        }
        return new DetectCardDataHolder.DetectResult(dataHolder.getDetectCardDto().getNoCardDetectionValue(), false);
    }

    private DetectCardDataHolder.DetectResult checkOnlyPicc(DetectCardDataHolder dataHolder) {
        int check = readPicc(dataHolder.getDetectCardDto(), dataHolder.getInterruptFlag());
        if (check == 0) {// card is picc
            log("Just contactless card detected");
            return new DetectCardDataHolder.DetectResult(0x08, false);
        } else {
            log("Just contactless card wasn't detected");
            return new DetectCardDataHolder.DetectResult(dataHolder.getDetectCardDto().getNoCardDetectionValue(), false);
        }
    }

    /**
     * If the contactless poll also found a card, returns type 0x08 carrying the Mifare uid.
     * Otherwise returns the Mifare result (0xF0) unchanged.
     */
    private DetectCardDataHolder.DetectResult mergeDetectCardResults(DetectCardDataHolder dataHolder) {
        if (dataHolder.getDetectAnyCardInterfaceResult().getInteractionType() == 240 && dataHolder.getDetectContactlessCardResult().getInteractionType() != dataHolder.getDetectCardDto().getNoCardDetectionValue()) {
            return new DetectCardDataHolder.DetectResult(dataHolder.getDetectContactlessCardResult().getInteractionType(), false, dataHolder.getDetectAnyCardInterfaceResult().getUid());
        } else {
            return dataHolder.getDetectAnyCardInterfaceResult();
        }
    }

    /**
     * Checks the card of the given type and returns a result with cardRemoved true when its reader
     * condition is met. A null type returns 0x00 at once, which also ends the loop. Types outside
     * the switch get the no-card value, so the loop keeps polling. A disabled contact or
     * contactless reader returns -1 and is reported as removed on the first check.
     */
    private DetectCardDataHolder.DetectResult checkIfRemove(CardInteractionType cardInteractionType, boolean picc, byte[] cardType, byte[] serialNo, boolean swiped, boolean icc, int noCardDetectionValue, boolean pinpad) {
        int res;
        final byte[] len = new byte[4];
        final byte[] track = new byte[1024];

        if (cardInteractionType == null) {
            return new DetectCardDataHolder.DetectResult(0x00, false);
        }

        switch (cardInteractionType) {
            case EMV:
                if (readIccCard(icc) != 0) {
                    return new DetectCardDataHolder.DetectResult(0x04, true);
                }
                break;
            case CONTACTLESS_EMV:
            case CONTACTLESS_TRACK:
                if (readPicc(contactlessHelper, picc, cardType, serialNo, pinpad) != 0) {
                    return new DetectCardDataHolder.DetectResult(0x08, true);
                }
                break;
            case MAGNETIC_STRIPE:
                res = readMagCard(swiped, track, len);
                if (res == 0) {// card is mag
                    return new DetectCardDataHolder.DetectResult(0x02, true, res, track, len);
                }
                break;
        }
        return new DetectCardDataHolder.DetectResult(noCardDetectionValue, false);
    }

    /**
     * Returns -1 without querying the reader when swiping is disabled.
     */
    private int readMagCard(boolean swiped, byte[] track, byte[] len) {
        if (!swiped) {
            return -1;
        }
        return magCardApi.MagRead_Api(track, len);// check if swiped
    }

    /**
     * Used by the removal loop, which has no dto and makes no interrupt check.
     */
    private int readPicc(ContactlessHelper contactlessHelper, boolean picc, byte[] cardType, byte[] serialNo, boolean pinpad) {
        if (!picc) {
            return -1;
        }
        return contactlessHelper.detect(0, cardType, serialNo, pinpad);// detect all PICC cards
    }

    /**
     * The interrupt check comes first, so once the flag is set no more contactless detect calls
     * are made, even before the watcher disposes the chain.
     */
    private int readPicc(DetectCardDataHolder.DetectCardDto detectCardDto, AtomicBoolean interruptFlag) {
        if (interruptFlag.get()) {
            return -1;
        }

        if (!detectCardDto.isPiccCardFlag()) {
            return -1;
        }
        return contactlessHelper.detect(0, detectCardDto.getCardType(), detectCardDto.getSerialNo(), detectCardDto.isPinpad());// detect all PICC cards
    }

    private int readMifare(DetectCardDataHolder.DetectCardDto detectCardDto) {
        if (!detectCardDto.isPiccCardFlag()) {
            return -1;
        }
        // detection mode 109 is used for Mifare cards
        return contactlessHelper.detect(109, detectCardDto.getCardType(), detectCardDto.getSerialNo(), detectCardDto.isPinpad());
    }

    private int readIccCard(boolean icc) {
        if (!icc) {
            return -1;
        }
        // A new ContactHelper is created on every poll.
        return new ContactHelper().detect();// check if inserted
    }

    private void log(String msg) {
        AisinoController.log("d", "AisinoLibrary: ", msg);
    }
}
