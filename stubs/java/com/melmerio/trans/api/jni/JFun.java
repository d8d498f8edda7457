package com.melmerio.trans.api.jni;

/**
 * Stand-in for the terminal SDK's JFun, the commands to an external PIN pad. No external PIN pad
 * is attached to the stand-in terminal: no command gets an answer, so each gives NO_ANSWER and
 * the library uses the terminal's built-in PED.
 */
public class JFun {

    /** The SDK's code for a reply that did not come (as PinpadApi.PPGetScanfEx_Api gives). */
    private static final int NO_ANSWER = 0x03;

    public static int PPPreGetPwd_jni(byte[] pinLengths, int count, byte[] prompt, int promptLen) {
        return NO_ANSWER;
    }

    public static int PPGetPwd_jni(int mode, int minLen, int maxLen, byte[] pan, byte[] pinBlock, int timeoutMs) {
        return NO_ANSWER;
    }

    public static int PPGetExpress_jni(byte[] pin) {
        return NO_ANSWER;
    }

    public static int PPWriteMKey_jni(int keyIndex, int mode, byte[] key) {
        return NO_ANSWER;
    }

    public static int PPWriteWKey_jni(int masterKeyIndex, int workKeyIndex, int mode, byte[] key) {
        return NO_ANSWER;
    }

    public static int PPMac_jni(int keyIndex, int macKeyIndex, byte[] data, int len, byte[] mac, int mode) {
        return NO_ANSWER;
    }

    public static int PPWriteIcBcKey_jni(byte[] masterKey, int masterKeyId, int keyType, int tagId, int setId, int usedFor, byte[] encKey) {
        return NO_ANSWER;
    }

    public static int PPDes_jni(int keyIndex, int desKeyIndex, int desMode, byte[] in, int mode, byte[] out) {
        return NO_ANSWER;
    }

    public static int PPSavePinPadSn_jni(byte[] serialNumber) {
        return NO_ANSWER;
    }

    public static int PPReadPinPadSn_jni(byte[] serialNumber) {
        return NO_ANSWER;
    }

    public static int PPGetVersion_jni(byte[] fileName, byte[] fileVersion) {
        return NO_ANSWER;
    }

    public static int PPWriteKey_jni(int srcKeyIndex, int dstKeyIndex, byte[] key, int count, int mode, byte[] errInfo) {
        return NO_ANSWER;
    }

    public static int PPSetBaude_jni(int baudRate) {
        return NO_ANSWER;
    }

    public static void PPPowerOn_jni() {
    }

    public static void PPPowerOff_jni() {
    }

    public static void PPScrCls_jni() {
    }

    public static int CoveDispAmt(byte[] amount, byte[] workKey) {
        return NO_ANSWER;
    }

    public static int PPDisAmt_jni(byte[] amount, int workKeyIndex) {
        return NO_ANSWER;
    }
}
