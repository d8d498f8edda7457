/*
 * Delivers a calculated MAC as MacCalculationCommandResultData, or reports failure through
 * onError.
 */
package ru.fenvavo.aisino_common.handlers;

import ru.fenvavo.aisino_common.command.results.MacCalculationCommandResultData;

public interface MacCalculationDataCallbackHandler extends ErrorCallback {

    void onMacCalculated(MacCalculationCommandResultData result);

}
