/*
 * Exposes one more native entry point, served by the same EMV library that EMV loads.
 */
package com.melmerio.l2;

public class EMVGenAAC {

    public native static void	GenAAC_Api();

    static
    {
        System.loadLibrary("EMV");
    }
}
