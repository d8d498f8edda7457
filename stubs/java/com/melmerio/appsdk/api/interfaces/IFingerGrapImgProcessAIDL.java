/*
 * Capture callback; unlike AIDL's, this Stub dispatches nothing.
 */
package com.melmerio.appsdk.api.interfaces;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

/** Stand-in for the terminal SDK's IFingerGrapImgProcessAIDL: fingerprint capture prompts. */
public interface IFingerGrapImgProcessAIDL extends IInterface {
    void putFinger() throws RemoteException;

    abstract class Stub extends Binder implements IFingerGrapImgProcessAIDL {
        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
