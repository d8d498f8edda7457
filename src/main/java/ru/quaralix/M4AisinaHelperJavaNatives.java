/*
 * Native methods the helper calls to report initialisation, payment results and errors.
 */
package ru.quaralix;

class M4AisinaHelperJavaNatives {

    public static native void initFinished();
    public static native void sendPayFinished(String resultString, String date);
    public static native void sendPayError(String errStr);
}
