/*
 * Fingerprint enrolment callbacks; unlike an AIDL-generated Stub, this Stub dispatches no Binder
 * calls.
 */
package com.melmerio.appsdk.api.interfaces;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

/** Stand-in for the terminal SDK's IFingerEntryProcessAIDL: fingerprint enrolment steps. */
public interface IFingerEntryProcessAIDL extends IInterface {
    void upImg() throws RemoteException;

    void success(int fingerId) throws RemoteException;

    void removeFinger() throws RemoteException;

    void putFinger() throws RemoteException;

    void failed(int ret, int type, int no) throws RemoteException;

    void entryFinger(int step) throws RemoteException;

    abstract class Stub extends Binder implements IFingerEntryProcessAIDL {
        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
