/*
 * Prints one page through AisinoPrinterFlowController under Robolectric and checks the page
 * through the PrinterApi log. The calls run in the order init, preparePrint, buffer additions,
 * startPrint, endPrinting, and each status is expected to be 0.
 */
package com.example.pppoo.printeraisinodemo.controller;

import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AisinoPrinterFlowControllerTest {

    @Test
    public void printedPageShowsTextQrCodeAndLogo() {
        AisinoPrinterFlowController printer = new AisinoPrinterFlowController(RuntimeEnvironment.getApplication());
        assertEquals(0, printer.init());
        assertEquals(0, printer.preparePrint());
        // The line whose first flag is true is expected to appear in the log wrapped in "**". The
        // next line has both flags false and appears plain.
        printer.addToBuffer("TOTAL 100.00", true, false);
        printer.addToBuffer("Thank you", false, false);
        printer.addQrToBuffer("https://example.org/r/1");
        printer.addLogoToBuffer(Bitmap.createBitmap(64, 32, Bitmap.Config.ARGB_8888));
        assertEquals(0, printer.startPrint());
        assertEquals(0, printer.endPrinting());

        // Log messages are gathered in arrival order, so the assertion checks both the content and
        // the sequence of the page items.
        List<String> printed = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("PrinterApi")) {
            printed.add(item.msg);
        }
        assertEquals(Arrays.asList("---- page ----", "**TOTAL 100.00**", "Thank you",
                "[QR 168: https://example.org/r/1]", "[LOGO 64x32]", "---- end of page ----"), printed);
    }
}
