/*
 * Command error for card data reads that also carries the reader error mode, the read card status
 * and whether the chip is locked.
 */
package ru.fenvavo.aisino_common.errors;

import ru.fenvavo.aisino_common.enums.ReadCardStatus;
import ru.fenvavo.aisino_common.errors.enums.ReadCardErrorMode;

public class GetCardDataError extends CommandError {

    private ReadCardErrorMode errorMode;

    private boolean chipLocked;

    private ReadCardStatus readCardStatus;

    /**
     * @param errorMode    режим работы считывателя
     * @param chipLocked   чип заблокирован
     */
    public GetCardDataError(String errorCode, String description, String errorType,
                            ReadCardErrorMode errorMode, ReadCardStatus readCardStatus, boolean chipLocked) {
        // Argument order is errorMode, readCardStatus, chipLocked, unlike ReadCardError, which
        // takes readCardStatus before errorMode.
        super(errorCode, description, errorType);
        this.errorMode = errorMode;
        this.chipLocked = chipLocked;
        this.readCardStatus = readCardStatus;
    }


    public ReadCardErrorMode getErrorMode() {
        return errorMode;
    }

    public boolean isChipLocked() {
        return chipLocked;
    }

    public ReadCardStatus getReadCardStatus() {
        return readCardStatus;
    }

    @Override
    public String toString() {
        // Leaves out readCardStatus; errorMode must be non-null here, since name() is called on
        // it.
        return String.format("Error mode: %s Chip locked: %s %s ", errorMode.name(), chipLocked, super.toString());
    }
}
