/*
 * Computes a DES-based MAC over a message and returns it as a hex string. calculateMac checks the
 * hex key, converts the message to bytes and extends it with block size 8, then chains every
 * 8-byte block through oneStep. oneStep XORs the block with the previous result and encrypts it in
 * ECB without padding through TripleDesUtils. Every block but the last uses single DES with the
 * first 8 key bytes; the last uses that same DES key for X_9_9 and triple DES otherwise.
 * formatTrack2Data separately rewrites a track 2 string.
 */
package ru.fenvavo.aisino_a90lib.utils;

import java.util.Arrays;

import ru.fenvavo.aisino_a90lib.enums.AnsiType;
import ru.fenvavo.aisino_a90lib.enums.DataFormat;

import static java.lang.System.arraycopy;
import static ru.fenvavo.aisino_a90lib.utils.ByteUtils.bytesToHexString;
import static ru.fenvavo.aisino_a90lib.utils.ByteUtils.concat;
import static ru.fenvavo.aisino_a90lib.utils.ByteUtils.convertDataToBytes;
import static ru.fenvavo.aisino_a90lib.utils.ByteUtils.extendByteArray;
import static ru.fenvavo.aisino_a90lib.utils.ByteUtils.hexStringToBytes;
import static ru.fenvavo.aisino_a90lib.utils.ByteUtils.xor;
import static ru.fenvavo.aisino_a90lib.utils.TripleDesUtils.encrypt;

public class MacUtils {

    public static String calculateMac(String key, String message, AnsiType ansiType, DataFormat code) throws Exception {
        // The key is hex, so 16 characters give the 8 bytes that lKeyP1 takes; an odd length can't
        // be split into whole bytes.
        if (key.length() < 16 || key.length() % 2 != 0)
            throw new IllegalArgumentException("Key is less than 16 characters long or has an odd length");
        byte[] dataBlock = extendByteArray(convertDataToBytes(code, message), 8);
        byte[] keyBytes = hexStringToBytes(key);
        byte[] lKeyP1 = Arrays.copyOf(keyBytes, 8);
        // Appending the first 8 bytes to the key gives a K1 K2 K1 layout, so a 16-byte key yields
        // the 24 bytes used for the triple DES final step.
        byte[] lKeyP2 = concat(new byte[][]{keyBytes, lKeyP1});
        byte[] iv = {0, 0, 0, 0, 0, 0, 0, 0};
        CheckUtils checkUtils = new CheckUtils();
        // X_9_9 uses only the first 8 key bytes for every block, so it also requires
        // checkUtils.isKeySymmetrical to accept the key.
        if (ansiType == AnsiType.X_9_9 && !checkUtils.isKeySymmetrical(key))
            throw new IllegalArgumentException("Key is not symmetrical");
        byte[] lResult = Arrays.copyOf(iv, iv.length);
        byte[] lBlock64 = new byte[8];
        int lBlocksNum = dataBlock.length / lBlock64.length;
        // The chain value carries from one step to the next; with 3 blocks, blocks 0 and 1 run
        // here and block 2 is left for the final step.
        for (int i = 0; i < lBlocksNum - 1; i++) {
            arraycopy(dataBlock, i * lBlock64.length, lBlock64, 0, lBlock64.length);
            lResult = oneStep(lResult, lBlock64, lKeyP1, TripleDesUtils.EncryptType.DES);
        }
        // The last block is read from the end of the array, so it is always the final 8 bytes.
        arraycopy(dataBlock, dataBlock.length - lBlock64.length, lBlock64, 0, lBlock64.length);
        byte[] result = ansiType == AnsiType.X_9_9 ?
                oneStep(lResult, lBlock64, lKeyP1, TripleDesUtils.EncryptType.DES) :
                oneStep(lResult, lBlock64, lKeyP2, TripleDesUtils.EncryptType.TripleDes);
        return bytesToHexString(result);
    }

    private static byte[] oneStep(byte[] prevStep, byte[] block64, byte[] key, TripleDesUtils.EncryptType encryptType) throws Exception {
        byte[] xORedData = xor(prevStep, block64, 8);
        return encryptXorData(xORedData, key, encryptType);
    }

    private static byte[] encryptXorData(byte[] xORedData, byte[] key, TripleDesUtils.EncryptType encryptType) throws Exception {
        return encrypt(xORedData, key, encryptType, TripleDesUtils.EncryptMode.ECB, TripleDesUtils.EncryptPadding.NoPadding);
    }

    public static String formatTrack2Data(String unformattedTrack2) {
        // Example: "1234D5678F" gives ";1234=5678?"; both D and d become '=', and only uppercase F
        // is dropped.
        return String.format(";%s?", unformattedTrack2.replaceAll("[Dd]", "=").replace("F", ""));
    }

}
