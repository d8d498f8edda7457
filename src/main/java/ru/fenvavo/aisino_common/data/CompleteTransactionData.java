package ru.fenvavo.aisino_common.data;

import ru.fenvavo.aisino_common.emv.EmvParamDataExternal;

/**
 * Класс с данными для проведения транзакции.
 */
public class CompleteTransactionData extends TransactionData {

    /**
     * Конструктор, собирающий объект с данными для транзакции.
     *
     * @param emvParam EMV-параметры транзакции.
     */
    public CompleteTransactionData(EmvParamDataExternal emvParam) {
        // The parameters are passed on unchanged, with no defaults applied, unlike
        // CommonTransactionData.
        super(emvParam);
    }
}
