/*
 * Wraps a scanned barcode string, read through getBarCodeResult. toString is inherited, so logging
 * shows only the info text.
 */
package ru.fenvavo.aisino_common.command.results;

public class ScanBarcodeCommandResultData extends CommandResultData {

    private final String result;

    public ScanBarcodeCommandResultData(String result) {
        this.result = result;
    }

    public String getBarCodeResult() {
        return result;
    }
}
