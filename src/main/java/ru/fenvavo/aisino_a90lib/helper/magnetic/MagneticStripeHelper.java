/*
 * Defines magnetic swipe status codes and owns a MagCardApi instance; close forwards to its
 * MagClose_Api.
 */
package ru.fenvavo.aisino_a90lib.helper.magnetic;

import com.melmerio.trans.api.MagCardApi;

public class MagneticStripeHelper {

    /* Magnetic Card */
    public static final int NO_SWIPED = 0x00;
    public static final int SWIPED_SUCCESSFULLY = 0x31;
    public static final int SWIPED_UNSUCCESSFULLY = 0x37;

    private MagCardApi magApi = new MagCardApi();

    public void close() {
        magApi.MagClose_Api();
    }

}
