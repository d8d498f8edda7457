package com.melmerio.appsdk.api.interfaces;

import android.os.IInterface;
import android.os.RemoteException;

/** Stand-in for the terminal SDK's IScanResult: the outcome of a barcode scan. */
public interface IScanResult extends IInterface {
    void onScanSuccessed(String code) throws RemoteException;

    void onScanFailed(int code, String msg) throws RemoteException;

    void onButtonClick(String button) throws RemoteException;
}
