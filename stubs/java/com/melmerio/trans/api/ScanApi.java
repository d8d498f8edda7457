package com.melmerio.trans.api;

import android.os.Bundle;
import android.os.RemoteException;
import android.util.Log;

import com.melmerio.appsdk.api.interfaces.IScanResult;

import standin.Terminal;

/**
 * Stand-in for the terminal SDK's ScanApi, the terminal's camera scanner: the scan screen reads
 * the barcode shown ({@link Terminal#BARCODE}) and reports it through IScanResult; with none shown
 * it closes on its timeout and reports the failure.
 */
public class ScanApi {

    private static final String TAG = "ScanApi";
    /** The scan screen's timeout code (as EmvCodes.ERR_TIMEOUT). */
    private static final int TIMEOUT = -6;

    public static void ScanClose_Api() {
        Log.i(TAG, "Scan screen closed");
    }

    public static void ScanOpen_Api(Bundle params, IScanResult result) {
        Log.i(TAG, "Scan screen: " + params.getString("scan_layout_title"));
        String barcode = Terminal.get(Terminal.BARCODE);
        try {
            if (barcode != null) {
                result.onScanSuccessed(barcode);
            } else {
                result.onScanFailed(TIMEOUT, "Scan timeout");
            }
        } catch (RemoteException e) {
            throw new IllegalStateException(e);
        }
    }
}
