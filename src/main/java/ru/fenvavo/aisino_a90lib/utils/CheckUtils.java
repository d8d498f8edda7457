package ru.fenvavo.aisino_a90lib.utils;

import com.melmerio.utils.CommonConvert;

import java.util.Arrays;

import java9.util.function.Predicate;
import java9.util.function.Supplier;

import ru.fenvavo.aisino_a90lib.AisinoController;
import ru.fenvavo.aisino_a90lib.utils.lambdas.EmptyFunction;

public class CheckUtils {

    /**
     * Busy-polls invokeMethod until it returns something other than currentIntValue or timeOut ms
     * elapse; on timeout it returns timeoutResult as a sentinel.
     */
    public int loopWhileTimeOutOrLoopCondition(long timeOut, EmptyFunction<Integer> invokeMethod, int timeoutResult, int currentIntValue) {
        long startTime = System.currentTimeMillis();
        while (System.currentTimeMillis() - startTime < timeOut) {
            int result = invokeMethod.execute();
            if (result != currentIntValue) {
                return result;
            }
        }
        return timeoutResult;
    }

    /**
     * Generic form: polls without sleeping, logging each pass, until exitCondition holds; on
     * timeout returns timeoutResult.
     */
    public <Result> Result loopWhileTimeoutOrLoopCondition(long timeOut, Supplier<Result> invokeMethod, Result timeoutResult, Predicate<Result> exitCondition) {
        long startTime = System.currentTimeMillis();
        while (System.currentTimeMillis() - startTime < timeOut) {
            AisinoController.log("v", "AisinoLibrary: ", "PinpadConnected: ////while////");
            Result result = invokeMethod.get();
            if (exitCondition.test(result)) {
                return result;
            }
        }
        return timeoutResult;
    }

    /**
     * Returns <code>true</code> if the keys contained in the cryptogram are identical, otherwise returns <code>false</code>
     *
     * @param strKey key string in hexadecimal format
     * @return boolean whether keys are identical
     */
    public boolean isKeySymmetrical(String strKey) {
        // Compares the first half of the hex string with the second; an odd length leaves the last
        // character unchecked, and an empty string counts as symmetrical.
        int keyDesHalfLen = strKey.length() / 2;
        boolean isEquals = true;
        for (int i = 0; i < keyDesHalfLen; i++) {
            if (strKey.charAt(i) != strKey.charAt(i + keyDesHalfLen))
                isEquals = false;
        }
        return isEquals;
    }

    public static String calculateKeyKcv(int keyLen, String keyStr) {
        // The data array is sized by the hex string length, not the key byte length.
        byte data[] = new byte[keyStr.length()];
        byte keyBcd[] = CommonConvert.ascStringToBCD(keyStr);
        byte key[] = Arrays.copyOfRange(keyBcd, 0, 8);
        byte[] keyDouble = Arrays.copyOfRange(keyBcd, 0, 16);
        // Builds a 24-byte key from the first 16 bytes followed by the first 8, as Triple DES
        // expects; keyStr must give at least 16 bytes.
        key = ByteUtils.concat(keyDouble, key);
        String result;
        try {
            result = ByteUtils.bytesToHexString(TripleDesUtils.encrypt(data, key, TripleDesUtils.EncryptType.TripleDes, TripleDesUtils.EncryptMode.ECB, TripleDesUtils.EncryptPadding.NoPadding));
        } catch (Exception e) {
            // On failure the result is keyLen NUL characters, so substring below still succeeds.
            result = new String(new char[keyLen]);
        }
        return result.substring(0, keyLen);

    }


}
