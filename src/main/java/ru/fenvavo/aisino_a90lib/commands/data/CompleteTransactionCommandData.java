/*
 * Collects the values used to complete a transaction once the host has answered: response code,
 * authorization code, issuer authentication data, script, host response and card interaction type.
 * The constructor copies each value from PaymentCompleteTransactionData only when it is non-null,
 * so the field initializers act as fallbacks. It also fixes a one-element length array. The
 * getters then return these values without further checks.
 */
package ru.fenvavo.aisino_a90lib.commands.data;

import ru.fenvavo.aisino_common.data.PaymentCompleteTransactionData;
import ru.fenvavo.aisino_common.enums.CardInteractionType;
import ru.fenvavo.aisino_common.enums.HostResponse;

public class CompleteTransactionCommandData extends CommandData {

    //not used value
    private final String tag71Script = "";
    private final String tagDF16Script = "";

    /**
     * The constructor always replaces this with a one-element array holding 1.
     */
    private int[] slen;
    private CardInteractionType cardInteractionType;

    //defaults used when the data has no value
    private String rspCode = "00";
    private String authCode = "123456";
    private String iAuthData = "0000000000";
    private String script = "";
    //default Approve
    private HostResponse hostResponseCode = HostResponse.ONLINE_APPROVE;

    /**
     * Each getter is called twice, once for the null test and once to read the value. An empty
     * string is not null, so it still replaces the default.
     */
    public CompleteTransactionCommandData(PaymentCompleteTransactionData
                                             completeTransactionData,
                                         CardInteractionType cardInteractionType) {

        // Example: a null response code leaves rspCode at "00", while a code of "05" replaces it.
        if (completeTransactionData.getRspCode() != null){
            rspCode = completeTransactionData.getRspCode();
        }

        if (completeTransactionData.getAuthCode() != null){
            authCode = completeTransactionData.getAuthCode();
        }

        if (completeTransactionData.getiAuthData() != null){
            iAuthData = completeTransactionData.getiAuthData();
        }

        if (completeTransactionData.getScript() != null){
            script = completeTransactionData.getScript();
        }

        if (completeTransactionData.getHostResponseCode() != null){
            hostResponseCode = completeTransactionData.getHostResponseCode();
        }

        // Stored as given with no default, so it may be null; toString guards for that case.
        this.cardInteractionType = cardInteractionType;

        slen = new int[1];
        slen[0] = 0x01;
    }


    /**
     * Returns the internal array itself, so a caller's writes change what later callers see.
     */
    public int[] getSlen() {
        return slen;
    }

    public String getRspCode() {
        return rspCode;
    }

    public String getAuthCode() {
        return authCode;
    }

    public String getiAuthData() {
        return iAuthData;
    }

    public String getScript() {
        return script;
    }

    public HostResponse getHostResponseCode() {
        return hostResponseCode;
    }

    public CardInteractionType getCardInteractionType() {
        return cardInteractionType;
    }

    @Override
    public String toString() {
        return String.format("ResponseCode: %s Authorization code: %s " +
                        "Issuer Auth data: %s Script: %s Host response code: %s " +
                        "CardInteractionType %s",
                rspCode, authCode, iAuthData, script, hostResponseCode == null ? "null" : hostResponseCode.name(),
                cardInteractionType == null ? "null" : cardInteractionType.name());
    }
}
