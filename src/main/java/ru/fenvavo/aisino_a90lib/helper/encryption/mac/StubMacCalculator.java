/*
 * Computes the MAC in software with a key held in memory, delegating to MacUtils.calculateMac and
 * wrapping the outcome in a result-or-error object.
 */
package ru.fenvavo.aisino_a90lib.helper.encryption.mac;

import ru.fenvavo.aisino_a90lib.AisinoController;
import ru.fenvavo.aisino_a90lib.enums.AnsiType;
import ru.fenvavo.aisino_a90lib.enums.DataFormat;
import ru.fenvavo.aisino_a90lib.helper.encryption.AbstractResultWithError;
import ru.fenvavo.aisino_a90lib.helper.encryption.ErrorWithCodeAndMessage;
import ru.fenvavo.aisino_a90lib.utils.MacUtils;

public class StubMacCalculator implements MacCalculator {
    /**
     * Set once in the constructor and used for every MAC.
     */
    private String key;

    public StubMacCalculator(String key) {
        this.key = key;
    }

    @Override
    public AbstractResultWithError<String, ErrorWithCodeAndMessage> calculateMac(String data, AnsiType ansiType, DataFormat dataFormat) {

        // Any exception is logged and turned into a null result plus an error with code -1 and
        // message "Mac error", so callers never receive the exception itself.
        try {
            String mac = MacUtils.calculateMac(this.key, data, ansiType, dataFormat);
            return new AbstractResultWithError<>(mac, null);
        } catch (Exception e) {
            AisinoController.log("d", "StubMacCalculator", e.toString());
            return new AbstractResultWithError<>(null, new ErrorWithCodeAndMessage("Mac error", -1));
        }
    }
}
