package com.melmerio.emvcb;

import com.melmerio.l2.EMV;

/** Stand-in for the terminal SDK's EmvCallBackImpl: hands an offline PIN to the EMV kernel. */
public class EmvCallBackImpl {

    public static void setOfflinePin(byte[] pin) {
        EMV.setOfflinePin(pin);
    }
}
