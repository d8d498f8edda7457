/*
 * Reads a contactless card by application selection and reports its PAN together with the card's
 * UID. start prepares the contactless helper and selects the application into a fresh
 * ContactlessData, then loads the TLV map from the EMV parameters. A code asking the cardholder to
 * check the phone or try again ends with a request to tap again; any other non-zero code goes to
 * error. The PAN is read from its EMV tag, or from Track 2 Equivalent Data when that tag holds
 * fewer than five bytes.
 */
package ru.fenvavo.aisino_a90lib.transaction.reading.contactless;

import com.melmerio.utils.CommonConvert;

import ru.fenvavo.aisino_a90lib.AisinoController;
import ru.fenvavo.aisino_a90lib.data.Track2;
import ru.fenvavo.aisino_a90lib.enums.EmvCodes;
import ru.fenvavo.aisino_a90lib.helper.HelperProvider;
import ru.fenvavo.aisino_a90lib.helper.api.ApiProvider;
import ru.fenvavo.aisino_a90lib.helper.contactless.data.ContactlessData;
import ru.fenvavo.aisino_a90lib.transaction.TlvTagResults;
import ru.fenvavo.aisino_a90lib.transaction.reading.AbstractReadCardStrategy;
import ru.fenvavo.aisino_a90lib.transaction.reading.DetectCardDataHolder;
import ru.fenvavo.aisino_a90lib.transaction.reading.GetCardCallback;
import ru.fenvavo.aisino_a90lib.utils.ByteUtils;
import ru.fenvavo.aisino_a90lib.utils.RefactorUtils;
import ru.fenvavo.aisino_common.command.results.MifareData;
import ru.fenvavo.aisino_common.emv.EmvParamDataExternal;
import ru.fenvavo.aisino_common.enums.CardInteractionType;
import ru.fenvavo.aisino_common.enums.ReadCardStatus;
import ru.fenvavo.utils.emv.taglib.BaseEmvTag;

public class ContactlessReadCardStrategy extends AbstractReadCardStrategy {
    private final int transactionSerialNumber;
    private final DetectCardDataHolder.DetectResult detectResult;
    private final EmvParamDataExternal emvParams;
    /**
     * Null until start sets it, so getInteractionType returns null if called before start runs.
     */
    private CardInteractionType contactlessType;

    public ContactlessReadCardStrategy(GetCardCallback callback, ApiProvider apiProvider, HelperProvider helperProvider, ReadCardStatus readCardStatus,
                                       boolean pinpad, byte[] ksn, int transactionSerialNumber, EmvParamDataExternal emvParams, DetectCardDataHolder.DetectResult detectResult) {
        super(callback, apiProvider, helperProvider, readCardStatus, pinpad, ksn);
        this.transactionSerialNumber = transactionSerialNumber;
        this.detectResult = detectResult;
        this.emvParams = emvParams;
    }

    @Override
    protected CardInteractionType getInteractionType() {
        return contactlessType;
    }

    @Override
    public void start() {
        startTimer();
        helperProvider.getContactlessHelper().prepare(pinpad);
        // Set after prepare and before any tag lookup, because getTag is asked for tags of this
        // interaction type.
        contactlessType = CardInteractionType.CONTACTLESS_EMV;

        ContactlessData cardData = new ContactlessData();
        // The MIFARE data holds only the detected UID, converted to a hex string.
        MifareData mifareData = new MifareData(RefactorUtils.startElvisChain(detectResult).next(DetectCardDataHolder.DetectResult::getUid).
                                               next(ByteUtils::bytesToHexString).get());

        int BankCardResult;
        AisinoController.log("v", "AisinoLibrary: ", "Select application process....");

        BankCardResult = helperProvider.getContactlessHelper().selectApplication(cardData, transactionSerialNumber, pinpad);
        if (BankCardResult == 0) {
            // The TLV map is loaded only after a successful selection, and its result replaces the
            // selection code, so the checks below cover both steps.
            BankCardResult = helperProvider.getContactlessHelper().setTlv(emvParams.getTlvMap());
        }
        // These two codes are not treated as errors: the cardholder is asked to follow the phone's
        // instructions and tap again, and nothing else is reported.
        if (BankCardResult == EmvCodes.ERR_AGAIN.getCode() ||
            BankCardResult == EmvCodes.ERR_SEEPHONE.getCode()) {
            callback.onRequiredToCompleteMobileInstructionAndTapAgain(readCardStatus);
            return;
        }
        if (BankCardResult != 0) {
            error(BankCardResult, "Contactless select app error");
            return;
        }
        byte[] panBuffer = helperProvider.getGetTlvHelper().getTag(BaseEmvTag.PAN, contactlessType).getData();
        // Fewer than five bytes is taken as no usable PAN, so the PAN is taken from Track 2
        // Equivalent Data instead; if no Track2 can be built, an empty string goes into the BCD
        // conversion.
        if (panBuffer.length < 5) {
            TlvTagResults tlvTagResults = helperProvider.getGetTlvHelper().getTag(BaseEmvTag.Track2EquivalentData,
                                                                                  contactlessType);
            Track2 track2 = helperProvider.getTrackHelper().initTrack2(ByteUtils.bytesToHexString(tlvTagResults.getData()));
            panBuffer = CommonConvert.ascStringToBCD(track2 == null ? "" : track2.getPan());
        }
        success(null, false, cardData, mifareData, helperProvider.getGetTlvHelper().getTagStringValue(BaseEmvTag.PAN,
                                                                                                      panBuffer), true);
    }

    private CardInteractionType getCorrectContactlessType(byte[] ksn) {
        if (ksn == null || ksn.length < 2) {
            return CardInteractionType.CONTACTLESS_EMV;
        }
        if ((ksn[1] & 0x80) == 0) {
            return CardInteractionType.CONTACTLESS_TRACK;
        }
        return CardInteractionType.CONTACTLESS_EMV;
    }
}
