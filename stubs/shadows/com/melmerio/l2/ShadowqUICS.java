package com.melmerio.l2;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import standin.Kernel;

/**
 * Stand-in for the native part of the terminal's UnionPay QuickPass contactless kernel (qUICS): a Robolectric shadow
 * of {@link qUICS} that keeps the applications loaded and takes a tapped card only when the card's
 * AID belongs to one of them (see {@link Kernel}). Its other natives answer 0 (instrumented).
 */
@Implements(qUICS.class)
public class ShadowqUICS {

    private static final Kernel kernel = new Kernel();

    @Implementation
    protected static int AddApp_Api(QUICS_APPLIST app) {
        return kernel.addApp(app.AID, app.AidLen);
    }

    @Implementation
    protected static void ClearApp_Api() {
        kernel.clearApps();
    }

    @Implementation
    protected static int SelectApp_Api(COMMON_PPSE_STATUS status, int isOnlyQuics) {
        return kernel.selectApp();
    }
}
