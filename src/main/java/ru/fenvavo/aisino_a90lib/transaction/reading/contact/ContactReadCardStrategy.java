/*
 * Reads a chip card through the contact reader as far as the step before cardholder verification,
 * then reports its PAN. start prepares the reader and sets the amounts. contactReadCard then loads
 * the EMV parameters, selects the application and runs preCvm in that order, stopping at the first
 * non-zero code. Failures reach the callback either as a fallback or as an error.
 */
package ru.fenvavo.aisino_a90lib.transaction.reading.contact;

import ru.fenvavo.aisino_a90lib.AisinoController;
import ru.fenvavo.aisino_a90lib.enums.EmvCodes;
import ru.fenvavo.aisino_a90lib.helper.HelperProvider;
import ru.fenvavo.aisino_a90lib.helper.api.ApiProvider;
import ru.fenvavo.aisino_a90lib.transaction.FallbackHelper;
import ru.fenvavo.aisino_a90lib.transaction.reading.AbstractReadCardStrategy;
import ru.fenvavo.aisino_a90lib.transaction.reading.GetCardCallback;
import ru.fenvavo.aisino_common.emv.EmvParamDataExternal;
import ru.fenvavo.aisino_common.enums.CardInteractionType;
import ru.fenvavo.aisino_common.enums.ReadCardStatus;
import ru.fenvavo.utils.emv.taglib.BaseEmvTag;

public class ContactReadCardStrategy extends AbstractReadCardStrategy {
    private final FallbackHelper fallbackHelper;
    private final byte[] amount;
    private final byte[] cashbackAmount;
    private final EmvParamDataExternal emvParams;

    public ContactReadCardStrategy(GetCardCallback callback, ApiProvider apiProvider, HelperProvider helperProvider,
                                   ReadCardStatus readCardStatus, boolean pinpad, byte[] ksn, FallbackHelper fallbackHelper,
                                   byte[] amount, byte[] cashbackAmount, EmvParamDataExternal emvParams) {
        super(callback, apiProvider, helperProvider, readCardStatus, pinpad, ksn);
        this.fallbackHelper = fallbackHelper;
        this.amount = amount;
        this.cashbackAmount = cashbackAmount;
        this.emvParams = emvParams;
    }

    @Override
    protected CardInteractionType getInteractionType() {
        return CardInteractionType.EMV;
    }

    @Override
    public void start() {
        startTimer();
        // A failed prepare counts as an incorrect chip read and is reported through onFallback
        // rather than error, and no EMV step runs.
        if (helperProvider.getContactHelper().prepare() != 0) {
            fallbackHelper.increaseIncorrectChipCounter();
            callback.onFallback(fallbackHelper.isChipForbidden(), fallbackHelper.getIncorrectChipCounter(), readCardStatus);
            return;
        }
        helperProvider.getContactHelper().setAmount(amount, cashbackAmount);
        int BankCardResult;
        if ((BankCardResult = contactReadCard(emvParams)) != 0) {
            error(BankCardResult, "IccCardProcess");
            return;
        }

        // The PAN comes from the tags filled by the EMV steps above; a chip read passes no track,
        // contactless or MIFARE data to success.
        byte[] panBuffer = helperProvider.getGetTlvHelper().getTag(BaseEmvTag.PAN, CardInteractionType.EMV).getData();
        success(null, false, null, null, helperProvider.getGetTlvHelper().getTagStringValue(BaseEmvTag.PAN, panBuffer), true);
    }

    /**
     * Returns 0 only when selection and preCvm both return 0; otherwise it returns the first
     * non-zero code.
     */
    private int contactReadCard(EmvParamDataExternal emvParamData) {
        helperProvider.getContactHelper().initParameters(emvParamData);
        AisinoController.log("v", "AisinoLibrary: ", "Processing...");
        int result;
        if ((result = helperProvider.getContactHelper().selectApplication()) != 0) {
            // A card reset failure is recoded as FALLBACK, which start then passes to error; any
            // other selection code is returned unchanged.
            if (result == EmvCodes.ERR_ICC_RESET.getCode()) {
                return EmvCodes.FALLBACK.getCode();
            }
            return result;
        }
        if ((result = helperProvider.getContactHelper().preCvm()) != 0) {
            return result;
        }
        return 0;
    }
}
