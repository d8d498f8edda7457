/*
 * Turns a swipe already captured in the detect result into encrypted track data and a PAN. start
 * checks the reading result, parses the raw track, builds Track2 and reads its service code. If
 * that service code needs a chip, the read stops with a request to use the chip, unless the
 * fallback helper marks the chip as forbidden; in that case the swipe continues. The tracks are
 * encrypted with the working key data, the encrypted track is stored on the track data, and
 * success reports the PAN.
 */
package ru.fenvavo.aisino_a90lib.transaction.reading.magnetic;

import ru.fenvavo.aisino_a90lib.data.DataForWorkingKeyEncryption;
import ru.fenvavo.aisino_a90lib.data.Track2;
import ru.fenvavo.aisino_a90lib.enums.EmvCodes;
import ru.fenvavo.aisino_a90lib.helper.HelperProvider;
import ru.fenvavo.aisino_a90lib.helper.api.ApiProvider;
import ru.fenvavo.aisino_a90lib.helper.encryption.DeviceEncoderFactory;
import ru.fenvavo.aisino_a90lib.helper.encryption.DeviceEncoderInputData;
import ru.fenvavo.aisino_a90lib.helper.encryption.Encoder;
import ru.fenvavo.aisino_a90lib.helper.encryption.EncryptTrackHelper;
import ru.fenvavo.aisino_a90lib.helper.magnetic.MagneticStripeHelper;
import ru.fenvavo.aisino_a90lib.helper.magnetic.MagneticStripeParseException;
import ru.fenvavo.aisino_a90lib.transaction.FallbackHelper;
import ru.fenvavo.aisino_a90lib.transaction.TrackData;
import ru.fenvavo.aisino_a90lib.transaction.reading.AbstractReadCardStrategy;
import ru.fenvavo.aisino_a90lib.transaction.reading.DetectCardDataHolder;
import ru.fenvavo.aisino_a90lib.transaction.reading.GetCardCallback;
import ru.fenvavo.aisino_a90lib.utils.ByteUtils;
import ru.fenvavo.aisino_a90lib.utils.RefactorUtils;
import ru.fenvavo.aisino_common.enums.CardInteractionType;
import ru.fenvavo.aisino_common.enums.ReadCardStatus;
import ru.fenvavo.utils.emv.taglib.BaseEmvTag;

public class MagneticReadCardStrategy extends AbstractReadCardStrategy {
    private final DetectCardDataHolder.DetectResult detectResult;
    private final DataForWorkingKeyEncryption dataForWorkingKeyEncryption;
    private final FallbackHelper fallbackHelper;

    public MagneticReadCardStrategy(GetCardCallback callback, ApiProvider apiProvider, HelperProvider helperProvider,
                                    ReadCardStatus readCardStatus, boolean pinpad, byte[] ksn, FallbackHelper fallbackHelper,
                                    DetectCardDataHolder.DetectResult detectResult, DataForWorkingKeyEncryption dataForWorkingKeyEncryption) {
        super(callback, apiProvider, helperProvider, readCardStatus, pinpad, ksn);
        this.detectResult = detectResult;
        this.dataForWorkingKeyEncryption = dataForWorkingKeyEncryption;
        this.fallbackHelper = fallbackHelper;
    }

    @Override
    protected CardInteractionType getInteractionType() {
        return CardInteractionType.MAGNETIC_STRIPE;
    }

    @Override
    public void start() {
        startTimer();
        // The encoder input pairs the bytes of the hex string below with this strategy's ksn and
        // the device proxy; the encoder is used only after the swipe has passed its checks.
        EncryptTrackHelper encryptHelper = new EncryptTrackHelper(helperProvider.getTrackHelper(), new DeviceEncoderFactory(
                new DeviceEncoderInputData(ByteUtils.hexStringToBytes("12345678901234567890123456789012"), ksn),
                apiProvider.getDeviceProxy())
        );

        apiProvider.getReaderDisplayHelper().clearScreen(pinpad);
        // Clears the screen and shows the first byte of the detected lengths as a number, on the
        // display chosen by the pinpad flag.
        apiProvider.getReaderDisplayHelper().showMessage(0, "Read rlen:" + (int) detectResult.getLen()[0], pinpad);
        int interactionType = detectResult.getInteractionType();

        // Any reading result other than a successful swipe is an error, described by the EmvCodes
        // entry that matches the interaction type.
        if (detectResult.getReadingResult() != MagneticStripeHelper.SWIPED_SUCCESSFULLY) {
            error(detectResult.getReadingResult(), EmvCodes.getByCode(interactionType).getDescription(), "SwipeCard");
            return;
        }

        TrackData trackData;
        try {
            // A track that cannot be parsed ends the read with the exception's own code.
            trackData = helperProvider.getMagneticStripeParser().getTrackData(detectResult.getTrack());
        } catch (MagneticStripeParseException ex) {
            error(ex.getCode(), "SwipeCard bad track");
            return;
        }
        Track2 track2 = helperProvider.getTrackHelper().
            initTrack2(new String(trackData.getTrack2()));
        // The service code is read through Track2, and isNeedChip uses it to decide whether the
        // card should be read by its chip.
        String serviceCode = RefactorUtils.startElvisChain(track2).next(Track2::getServiceCode).get();
        boolean needChip = helperProvider.getTrackHelper().isNeedChip(serviceCode);

        if (needChip && !fallbackHelper.isChipForbidden()) {
            callback.onMagneticWithChipPreferable(readCardStatus);
            return;
        }


        String pan = track2.getPan();
        Encoder.EncodeResult encryptResult = encryptHelper.encryptTrackData(trackData.getTrack1(), trackData.getTrack2(),
                                                                            trackData.getTrack1Len(),
                                                                            trackData.getTrack2Len(),
                                                                            dataForWorkingKeyEncryption.getTdkEncryptionData());
        int BankCardResult = encryptResult.getCode();
        // The encrypted result is stored on trackData before the code is checked, so it is set
        // even when encryption fails.
        trackData.setEncryptedTrack(encryptResult.getResult());
        if (BankCardResult != 0) {
            error(BankCardResult, "SwipeCard");
            return;
        }
        String panStringValue = helperProvider.getGetTlvHelper().correctTagStringValue(BaseEmvTag.PAN, pan);

        // The second argument is true only when the card needs a chip but the chip is forbidden,
        // that is, a swipe that went ahead instead of a chip read.
        success(trackData, needChip && fallbackHelper.isChipForbidden(), null, null, panStringValue, false);
    }
}
