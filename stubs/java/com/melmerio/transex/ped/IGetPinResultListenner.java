package com.melmerio.transex.ped;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

/** Stand-in for the terminal SDK's IGetPinResultListenner: the outcome of a PIN entry. */
public interface IGetPinResultListenner extends IInterface {
    void onTimerOut() throws RemoteException;

    void onError(int code, String msg) throws RemoteException;

    void onEnter(byte[] pinBlock) throws RemoteException;

    void onClick(int count) throws RemoteException;

    void onCancle() throws RemoteException;

    abstract class Stub extends Binder implements IGetPinResultListenner {
        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
