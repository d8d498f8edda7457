/*
 * Wraps a single EmvParamDataExternal reference, supplied at construction and exposed through a
 * getter.
 */
package ru.fenvavo.aisino_common.data;

import ru.fenvavo.aisino_common.emv.EmvParamDataExternal;

/**
 * Общий класс данных для транзакции
 */
public class TransactionData {
    /**
     * Protected and not final, so subclasses may read or replace it directly.
     */
    protected EmvParamDataExternal emvParams;

    public TransactionData(EmvParamDataExternal emvParams) {
        this.emvParams = emvParams;
    }

    public EmvParamDataExternal getEmvParams() {
        return emvParams;
    }
}
