package com.example.pppoo.printeraisinodemo.controller;

import android.content.Context;
import android.graphics.Bitmap;

import com.melmerio.trans.api.PrinterApi;
import com.melmerio.trans.api.SystemApi;
import com.melmerio.trans.api.constants.GlobalConstants;
import com.melmerio.utils.CommonConvert;

/**
 * A aisino class which allows fully emulating checking the flow of printing
 *
 */

public class AisinoPrinterFlowController implements AisinoPrinterFlowControllerInterface {

    // region Class Variables

    //value from 0 to 2
    protected final int AlignLeft = 0;
    //value from 0 to 2
    protected final int AlignCenter = 1;
    //value from 0 to 2
    protected final int AlignRight = 2;
    //value from 0 to 15
    protected final int GreyMin = 0;
    //value from 0 to 15
    protected final int GreyMax = 15;
    //endregion

    //region Constructors
    public AisinoPrinterFlowController(Context context) {
        this.context = context;

    }
    //endregion

    //region Private Variables
    private Context context;
    //endregion

    //region Private Methods

    /**
     * @return - Random boolean value
     */
    private boolean getRandomBold() {
        return getRandomBoolean();
    }

    /**
     * @return - Random italic value
     */
    private float getRandomItalic() {

        //if not italic
        if (getRandomBoolean()) {
            return 0;
        }

        return getRandomRangeValue(0.0, 2.0);
    }

    /**
     * @return - Random boolean value
     */
    private boolean getRandomBoolean() {
        return getRandomRangeValue(0, 1) != 0;
    }

    /**
     * @return - Random font size (value from 16 to 32)
     */
    private int getRandomFontSize() {
        return getRandomRangeValue(16, 32);
    }

    /**
     * @return - Random gray level for text in available range
     */
    private int getRandomGray() {
        return getRandomRangeValue(GreyMin, GreyMax);
    }

    /**
     * @return - Random text align for text in available range
     */
    private int getRandomAlign() {
        return getRandomRangeValue(AlignLeft, AlignRight);
    }

    /**
     * @return - Random value in available range
     */
    private int getRandomRangeValue(int min, int max) {
        // The range is inclusive of both ends because of the +1, so (0, 1) returns 0 or 1.
        return (int) (Math.random() * ((max - min) + 1) + min);
    }

    /**
     * @return - Random value in available range
     */
    private float getRandomRangeValue(double min, double max) {
        // The upper bound is exclusive here, since Math.random() never returns 1.0.
        return (float) (Math.random() * (max - min) + min);
    }

    /**
     * @return - Random QR Height
     */
    private int getRandomQrHeight() {
        return 200;
    }

    //endregion

    //region Overriding Methods

    @Override
    public int init() {
        // The app directory is passed with a trailing "/" and a NUL terminator, converted to
        // bytes.
        return SystemApi.SystemInit_Api(0, CommonConvert.StringToBytes(GlobalConstants.CurAppDir + "/\0"), context);
    }

    @Override
    public int getPrinterState() {
        return PrinterApi.GetPrintState();
    }

    @Override
    public int preparePrint() {
        // The buffer is cleared before opening, so text left from an earlier job is not printed.
        PrinterApi.PrnClrBuff_Api();
        int openStatus = PrinterApi.PrnOpen_Api("", context);
        PrinterApi.SetLang_Api(4, 3);
        PrinterApi.PrnSpeedSet_Api(23);
        // The font file is set before PrnSetFont_Api, which selects the size for this font.
        PrinterApi.setFontName_Api("/system/fonts/DroidSansMono.ttf");
        PrinterApi.PrnSetFont_Api(24, 0);
        return openStatus;
    }

    @Override
    public int addToBuffer(String text, boolean bold, boolean italic) {
        PrinterApi.PrnFontSet_Api(24, 24, 0);
        PrinterApi.printSetBlodText_Api(bold==true);
        // Italic is a fixed -0.3 slant; bold text is also printed at grey 15, plain text at 8.
        PrinterApi.printSetItalic_Api(italic ? -0.3f : 0.0f);
        PrinterApi.printSetGray_Api(bold ? GreyMax : 8);
        PrinterApi.printAddText_Api(24, 0,  text);
          return 0;
    }

    @Override
    public int addQrToBuffer(String qrContent) {
       // The QR size is 8 × 21 = 168.
       PrinterApi.printAddQrCode_Api(1, 8 * 21, qrContent);

        return 0;
    }

    @Override
    public int addLogoToBuffer(Bitmap bitmap) {
       return PrinterApi.PrnLogo_Api(bitmap);
    }

    @Override
    public int printString() {
        return 0;
    }

    @Override
    public int startPrint() {
        return PrinterApi.PrnStart_Api();
    }

    @Override
    public int endPrinting() {
        // The end status is read before clearing and closing, so the clear and close results do
        // not change the value returned.
        int value = PrinterApi.printEnd_Api();
        PrinterApi.PrnClrBuff_Api();
        PrinterApi.PrnClose_Api();
        return value;
    }
    //endregion
}
