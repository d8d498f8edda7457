/*
 * Delivers a finished barcode scan as ScanBarcodeCommandResultData, or reports failure through
 * onError.
 */
package ru.fenvavo.aisino_common.handlers;

import ru.fenvavo.aisino_common.command.results.ScanBarcodeCommandResultData;

public interface ScanBarcodeHandler extends ErrorCallback {

    void onCompleteBarcodeScanning(ScanBarcodeCommandResultData scanBarcodeCommandResultData);

}
