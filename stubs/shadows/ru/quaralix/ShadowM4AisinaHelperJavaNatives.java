package ru.quaralix;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Stand-in for the native host app: a Robolectric shadow of the natives of
 * {@link M4AisinaHelperJavaNatives}, which the host app implements. Each call is printed with its
 * arguments (stdout) and kept in {@link #calls} for whoever waits on the host's side.
 */
@Implements(M4AisinaHelperJavaNatives.class)
public class ShadowM4AisinaHelperJavaNatives {

    /** The calls received so far, as printed. */
    public static final List<String> calls = new CopyOnWriteArrayList<>();

    @Implementation
    protected static void initFinished() {
        receive("initFinished()");
    }

    @Implementation
    protected static void sendPayFinished(String resultString, String date) {
        receive("sendPayFinished(" + resultString + ", " + date + ")");
    }

    @Implementation
    protected static void sendPayError(String errStr) {
        receive("sendPayError(" + errStr + ")");
    }

    private static void receive(String call) {
        System.out.println("host: " + call);
        calls.add(call);
    }
}
