package com.example.pppoo.printeraisinodemo.controller;

import android.graphics.Bitmap;

/**
 * A aisino class which allows fully emulating checking the flow of printing
 *
 */

public interface AisinoPrinterFlowControllerInterface {

    //region Overriding Methods

    int init();

    /**
     * Returns the raw printer state code from the vendor API.
     */
    int getPrinterState();

    /**
     * Must run before adding to the buffer, since the implementation clears the buffer and opens
     * the printer.
     */
    int preparePrint();

    int addToBuffer(String text, boolean bold, boolean italic);

    int addQrToBuffer(String qrContent);

    int addLogoToBuffer(Bitmap image);

    int printString();

    int startPrint();

    /**
     * Also clears the buffer and closes the printer.
     */
    int endPrinting();
    //endregion
}
