package com.melmerio.l2;

import standin.Kernel;

/**
 * Stand-in for the terminal SDK's PayPass (Mastercard contactless) kernel: it keeps its terminal
 * parameters and applications, and takes a tapped card only when the card's AID belongs to one of
 * its applications (see {@link Kernel}). The other steps answer 0.
 */
public class PayPass {

    private static final Kernel kernel = new Kernel();
    private static final PAYPASS_TERM_PARAM param = new PAYPASS_TERM_PARAM();

    /** No step of this stand-in calls back. */
    public static void setCallback(PayPassCB cb) {
    }

    public static int Init_Api() {
        return 0;
    }

    public static void GetParam_Api(PAYPASS_TERM_PARAM out) {
        Kernel.copy(param, out);
    }

    public static void SetParam_Api(PAYPASS_TERM_PARAM in) {
        Kernel.copy(in, param);
    }

    public static int AddApp_Api(PAYPASS_APPLIST app) {
        return kernel.addApp(app.AID, app.AidLen);
    }

    public static void ClearApp_Api() {
        kernel.clearApps();
    }

    public static int SelectApp_Api(COMMON_PPSE_STATUS status) {
        return kernel.selectApp();
    }

    public static int PreProcess_Api(byte[] data, byte[] status) {
        return 0;
    }

    public static int InitApp_Api(int[] kernelId) {
        return 0;
    }

    public static int ReadAppData_Api() {
        return 0;
    }

    public static int ProcMSTrans_Api() {
        return 0;
    }

    public static int ProcRestrictions_Api() {
        return 0;
    }

    public static int VerifyCardholder_Api(int[] cvm) {
        return 0;
    }

    public static int TermActAnalyse_Api() {
        return 0;
    }

    public static int CardActAnalyse_Api(int[] stop) {
        return 0;
    }

    public static void BuzzerLed() {
    }

    public static int CompleteMSTrans_Api(int[] cvm) {
        return 0;
    }

    public static int CompleteTrans_Api(int[] outcome) {
        return 0;
    }
}
