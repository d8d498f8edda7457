/*
 * Builds a transaction MAC in two stages. First MacDataGenerator assembles a MAC input string from
 * a padded terminal ID, a transaction code and per-transaction fields. Then that string goes to
 * the injected MacCalculator with ANSI X9.19 and ASCII format. Transaction codes and field lists
 * are looked up in MacData maps keyed by TransactionType, with built-in fallbacks when a map or
 * entry is absent. getEwk is separate: each call creates a new EwkHelper with a fresh Randomizer
 * and DeviceApiProxy, and produces a string of the kind calculateMac accepts as its ewk argument.
 */
package ru.fenvavo.aisino_a90lib.helper.encryption.mac;

import java.util.Map;

import ru.fenvavo.aisino_a90lib.data.MacDataGenerator;
import ru.fenvavo.aisino_a90lib.data.Randomizer;
import ru.fenvavo.aisino_a90lib.enums.AnsiType;
import ru.fenvavo.aisino_a90lib.enums.DataFormat;
import ru.fenvavo.aisino_a90lib.enums.TransactionCode;
import ru.fenvavo.aisino_a90lib.helper.api.device.real.DeviceApiProxy;
import ru.fenvavo.aisino_a90lib.helper.encryption.EwkHelper;
import ru.fenvavo.aisino_a90lib.utils.MacUtils;
import ru.fenvavo.aisino_a90lib.utils.StringUtils;
import ru.fenvavo.aisino_common.data.MacData;
import ru.fenvavo.aisino_common.data.TransactionType;

/**
 * @noinspection ALL
 */
public class MacHelper {
    /**
     * Passed as the transmission number to the MacDataGenerator builder on every call.
     */
    private static final String DEFAULT_TRANSMISSION_NUMBER = "00";

    private MacCalculator macCalculator;

    public MacHelper(MacCalculator macCalculator) {
        this.macCalculator = macCalculator;
    }

    /**
     * Returns null for null data without reaching the calculator. Otherwise only getResult of the
     * calculator's response is returned, so error details are dropped here. For example,
     * StubMacCalculator puts a null result next to its error.
     */
    public String calculateMac(String terminalId, String amount, MacData data, String track2, TransactionType type, String ewk) {
        if(data == null) {
            return null;
        }
        // Pad the terminal ID to 16 characters with spaces
        terminalId = StringUtils.completeString(1, terminalId, 16, ' ');

        // The transaction code is resolved before the builder is created, and track 2 is
        // reformatted through MacUtils only when it is non-null.
        String macData = new MacDataGenerator.Builder(DEFAULT_TRANSMISSION_NUMBER, terminalId, getTransactionCode(type, data.getTransactionCodes()))
                .macFieldsData(
                        new MacFieldsData(
                                amount,
                                formatTrack2Data(track2),
                                data.getInvoiceNumber(),
                                data.getExternalID(),
                                getOperationFields(data, type),
                                ewk
                        )
                )
                .build().generateMacData();
        return macCalculator.calculateMac(macData, AnsiType.X_9_19, DataFormat.ASCII).getResult();
    }

    /**
     * A code from the MacData map takes priority. A null map or a missing entry falls back as
     * follows: RETURNS becomes merchandise return deposit, CANCELLATION becomes purchase
     * cancellation, and any other type becomes normal purchase.
     */
    private String getTransactionCode(TransactionType type, Map<TransactionType, String> ativanyMapTransactionCodes) {
        String transactionCode = ativanyMapTransactionCodes == null ? null : ativanyMapTransactionCodes.get(type);
        if(transactionCode != null) {
            return transactionCode;
        }
        switch (type) {
            case RETURNS:
                return TransactionCode.MERCHANDISE_RETURN_DEPOSIT.getCode();
            case CANCELLATION:
                return TransactionCode.PURCHASE_CANCELLATION.getCode();
            default:
                return TransactionCode.NORMAL_PURCHASE.getCode();
        }
    }

    /**
     * data is only tested for null and is not otherwise read. amount and track2 are passed on
     * unchecked.
     */
    public String getEwk(MacData data, String track2, Long amount) {
        if(data == null) {
            return null;
        }
        return new EwkHelper(new Randomizer(), new DeviceApiProxy()).calculateEwk(amount, track2);
    }

    /**
     * A list registered for this transaction type wins, otherwise the general getFields list is
     * used.
     */
    private String[] getOperationFields(MacData data, TransactionType type) {
        Map<TransactionType, String[]> fields = data.getOperationFields();
        String[] fieldsForTransactionType = fields == null ? null : fields.get(type);
        if(fieldsForTransactionType != null) {
            return fieldsForTransactionType;
        } else {
            return data.getFields();
        }
    }

    private String formatTrack2Data(String track2Data) {
        return track2Data == null ? null : MacUtils.formatTrack2Data(track2Data);
    }

}
