package com.melmerio.l2;

import standin.Card;
import standin.Kernel;
import standin.Terminal;

/**
 * Stand-in for the terminal SDK's PayWave (Visa contactless) kernel: it keeps its terminal
 * parameters and applications, and takes a tapped card only when the card's AID belongs to one of
 * its applications (see {@link Kernel}). The cardholder verification is the one the card asks for
 * in its Card Transaction Qualifiers (9F6C), the completion follows the issuer's answer; the other
 * steps answer 0.
 */
public class PayWave {

    private static final Kernel kernel = new Kernel();
    private static final PAYWAVE_TERM_PARAM param = new PAYWAVE_TERM_PARAM();

    public static int PayWave_Init_Api() {
        return 0;
    }

    public static void PayWave_GetParam_Api(PAYWAVE_TERM_PARAM out) {
        Kernel.copy(param, out);
    }

    public static void PayWave_SetParam_Api(PAYWAVE_TERM_PARAM in) {
        Kernel.copy(in, param);
    }

    public static int PayWave_AddApp_Api(PAYWAVE_APPLIST app) {
        return kernel.addApp(app.AID, app.AidLen);
    }

    public static void PayWave_ClearApp_Api() {
        kernel.clearApps();
    }

    public static int PayWave_SelectApp_Api(COMMON_PPSE_STATUS status) {
        return kernel.selectApp();
    }

    public static int PayWave_PreProcess_Api(byte[] data, byte[] status) {
        return 0;
    }

    public static int PayWave_InitApp_Api(int[] path) {
        return 0;
    }

    public static int PayWave_ReadAppData_Api() {
        return 0;
    }

    public static int PayWave_ProcRestrictions_Api() {
        return 0;
    }

    public static int PayWave_OfflineDataAuth_Api() {
        return 0;
    }

    /** cvm[0]: 2 online PIN (CTQ byte 1 bit 8), 1 signature (bit 7), 0 none. */
    public static int PayWave_VerifyCardholder_Api(int[] cvm, int[] outcome) {
        byte[] ctq = Card.tags(Terminal.TAP_TLV).get(0x9F6C);
        cvm[0] = ctq == null ? 0 : (ctq[0] & 0x80) != 0 ? 2 : (ctq[0] & 0x40) != 0 ? 1 : 0;
        return 0;
    }

    /** 0 when the issuer approved (0), -9 (declined) otherwise. */
    public static int PayWave_Completion_Api(int issuerResult, int cvmResult, int gacResult, int[] scripts) {
        return issuerResult == 0 ? 0 : -9;
    }
}
