package com.melmerio.trans.api;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;

import standin.Terminal;

/**
 * Stand-in for the terminal SDK's ScanExApi, the PIN pad's scanner: each poll gives the barcode
 * shown ({@link Terminal#BARCODE}); with none shown it waits and reports no data, so the caller's
 * own timeout runs.
 */
public class ScanExApi {

    private static final int NO_DATA = -1;

    public static int ScanOpenEx_Api() {
        return 0;
    }

    public static int ScanCloseEx_Api() {
        return 0;
    }

    /** The barcode, zero-padded, into buf (0); none shown: waits waitMs, then NO_DATA. */
    public static int ScanGetDataEx_Api(byte[] buf, int waitMs) {
        String barcode = Terminal.get(Terminal.BARCODE);
        if (barcode == null) {
            SystemApi.Delay_Api(waitMs);
            return NO_DATA;
        }
        byte[] data = barcode.getBytes(StandardCharsets.UTF_8);
        Arrays.fill(buf, (byte) 0);
        System.arraycopy(data, 0, buf, 0, data.length);
        return 0;
    }
}
