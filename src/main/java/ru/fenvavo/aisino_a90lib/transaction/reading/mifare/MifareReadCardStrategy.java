/*
 * Reports a contactless card as Mifare using the UID from an earlier card detection, without
 * reading the card again. Calling start sets the interaction type, then reports success with the
 * UID as hex text, or error -1 when no UID is available.
 */
package ru.fenvavo.aisino_a90lib.transaction.reading.mifare;

import ru.fenvavo.aisino_a90lib.helper.HelperProvider;
import ru.fenvavo.aisino_a90lib.helper.api.ApiProvider;
import ru.fenvavo.aisino_a90lib.transaction.reading.AbstractReadCardStrategy;
import ru.fenvavo.aisino_a90lib.transaction.reading.DetectCardDataHolder;
import ru.fenvavo.aisino_a90lib.transaction.reading.GetCardCallback;
import ru.fenvavo.aisino_a90lib.utils.ByteUtils;
import ru.fenvavo.aisino_common.command.results.MifareData;
import ru.fenvavo.aisino_common.enums.CardInteractionType;
import ru.fenvavo.aisino_common.enums.ReadCardStatus;

public class MifareReadCardStrategy extends AbstractReadCardStrategy {
    private CardInteractionType interactionType;
    /**
     * Error code passed to error when the detect result or its UID is missing.
     */
    private final int MIFARE_DATA_ERROR = -1;
    private final DetectCardDataHolder.DetectResult detectResult;

    public MifareReadCardStrategy(GetCardCallback callback, ApiProvider apiProvider,
                                  HelperProvider helperProvider, ReadCardStatus readCardStatus,
                                  boolean pinpad, byte[] ksn, DetectCardDataHolder.DetectResult detectResult) {
        super(callback, apiProvider, helperProvider, readCardStatus, pinpad, ksn);
        this.detectResult = detectResult;
    }


    @Override
    protected CardInteractionType getInteractionType() {
        // Returns null until start runs, because only start assigns this field.
        return interactionType;
    }

    @Override
    public void start() {
        interactionType = CardInteractionType.MIFARE;

        // A null detect result and a result without a UID both take the error branch.
        if (detectResult != null && detectResult.getUid() != null) {
            MifareData mifareData = new MifareData(ByteUtils.bytesToHexString(detectResult.getUid()));
            // Only the Mifare data argument carries card information here.
            success(null, false, null, mifareData, null, true);
        } else {
            error(MIFARE_DATA_ERROR, "Mifare uid is null");
        }
    }
}
