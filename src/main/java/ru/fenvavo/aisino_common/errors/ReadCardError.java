/*
 * Command error for card reads that also carries the reader error mode, the read card status and
 * whether the chip is locked.
 */
package ru.fenvavo.aisino_common.errors;

import ru.fenvavo.aisino_common.enums.ReadCardStatus;
import ru.fenvavo.aisino_common.errors.enums.ReadCardErrorMode;

public class ReadCardError extends CommandError {

    /**
     * Final and fixed at construction; the other two fields have no setters either.
     */
    private final ReadCardErrorMode errorMode;

    private boolean isChipLocked;

    private ReadCardStatus readCardStatus;

    /**
     * @param errorMode      режим работы считывателя
     * @param isChipLocked   чип заблокирован
     */
    public ReadCardError(String errorCode, String description, String errorType,
                         ReadCardStatus readCardStatus, ReadCardErrorMode errorMode, boolean isChipLocked) {
        // Takes readCardStatus before errorMode, the reverse of GetCardDataError's constructor.
        super(errorCode, description, errorType);
        this.errorMode = errorMode;
        this.isChipLocked = isChipLocked;
        this.readCardStatus = readCardStatus;
    }

    @Override
    public String toString() {
        // Leaves out readCardStatus; errorMode must be non-null here, since name() is called on
        // it.
        return String.format("Error mode: %s Chip locked: %s %s ", errorMode.name(), isChipLocked, super.toString());
    }

    public ReadCardErrorMode getErrorMode() {
        return errorMode;
    }

    public boolean isChipLocked() {
        return isChipLocked;
    }

    public ReadCardStatus getReadCardStatus() {
        return readCardStatus;
    }
}
