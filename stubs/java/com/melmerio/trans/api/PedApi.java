package com.melmerio.trans.api;

import android.os.RemoteException;
import android.util.Log;

import com.melmerio.emvcb.EmvCallBackImpl;
import com.melmerio.transex.ped.IGetPinResultListenner;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.util.Arrays;
import java.util.HexFormat;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import standin.Terminal;

/**
 * Stand-in for the terminal SDK's PedApi, the terminal's built-in PIN entry device. It keeps key
 * slots (master/TLK slots and working slots; a key is written in clear or enciphered under another
 * slot and deciphered with 3DES, or is already held: {@link Terminal#PED_KEYS}), enciphers and
 * computes MACs with a slot's key (javax.crypto does the cipher), takes the PIN typed
 * ({@link Terminal#PIN}) and gives its serial number. The keypad
 * styling calls are kept and have no visible effect.
 */
public class PedApi {

    private static final String TAG = "PedApi";
    /** Result codes, as the library reads them (EmvCodes). */
    private static final int OK = 0;
    private static final int NO_KEY = -4501;
    private static final int KEY_LEN_ERR = -4514;
    private static final int INPUT_TIMEOUT = -4515;
    private static final int PED_ERROR = -4521;
    /** PEDDes_Api's flag for a working key; other values use a master slot. */
    private static final int WORKING_KEY = 2;
    /** PEDMac_Api's algorithm flag for ANSI X9.19. */
    private static final int MAC_X9_19 = 0;
    /** The serial number of the stand-in terminal's PED. */
    private static final String SERIAL_NUMBER = "SI00000001";

    private static final Map<Integer, byte[]> masterKeys = new ConcurrentHashMap<>();
    private static final Map<Integer, byte[]> workingKeys = new ConcurrentHashMap<>();
    private static final Map<Integer, RsaKey> rsaKeys = new ConcurrentHashMap<>();

    private record RsaKey(int length, BigInteger modulus, BigInteger exponent) {
    }

    /** Writes a master key (or the TLK) in clear. */
    public static int PEDWriteMKey_Api(int keyIndex, int mode, byte[] key) {
        if (!isKeyLength(key)) {
            return KEY_LEN_ERR;
        }
        masterKeys.put(keyIndex, key.clone());
        return OK;
    }

    /** Writes a master key enciphered under the key in master slot srcKeyIndex. */
    public static int PEDWriteKey_Api(int srcKeyIndex, int dstKeyIndex, byte[] key, int count, int mode, byte[] errInfo) {
        return writeEnciphered(masterKeys, dstKeyIndex, masterKeys.get(srcKeyIndex), key);
    }

    /** Writes a working key enciphered under the key in master slot masterKeyIndex. */
    public static int PEDWriteWKey_Api(int masterKeyIndex, int workKeyIndex, int mode, byte[] key) {
        return writeEnciphered(workingKeys, workKeyIndex, masterKeys.get(masterKeyIndex), key);
    }

    /** Enciphers len bytes (whole blocks) with a slot's key, 3DES ECB. */
    public static int PEDDes_Api(int keyIndex, int mode, int masterOrWorkingFlag, byte[] dataIn, int len, byte[] dataOut) {
        byte[] key = masterOrWorkingFlag == WORKING_KEY ? workingKey(keyIndex) : masterKeys.get(keyIndex);
        if (key == null) {
            return NO_KEY;
        }
        if (len % 8 != 0) {
            return PED_ERROR;
        }
        System.arraycopy(cipher(Cipher.ENCRYPT_MODE, key, Arrays.copyOf(dataIn, len)), 0, dataOut, 0, len);
        return OK;
    }

    /**
     * ANSI X9.19 MAC of len bytes (zero-padded to whole blocks) with a working key: DES-CBC with
     * its left half, 3DES on the last block; 8 bytes into macOut.
     */
    public static int PEDMac_Api(int keyIndex, int mode, byte[] data, int len, byte[] macOut, int flagAlgorithm) {
        byte[] key = workingKey(keyIndex);
        if (key == null) {
            return NO_KEY;
        }
        if (flagAlgorithm != MAC_X9_19) {
            return PED_ERROR;
        }
        byte[] padded = new byte[Math.max(8, (len + 7) / 8 * 8)];
        System.arraycopy(data, 0, padded, 0, len);
        byte[] leftHalf = Arrays.copyOf(key, 8);
        byte[] chain = new byte[8];
        for (int i = 0; i < padded.length - 8; i += 8) {
            chain = cipher(Cipher.ENCRYPT_MODE, leftHalf, xor(chain, padded, i));
        }
        System.arraycopy(cipher(Cipher.ENCRYPT_MODE, key, xor(chain, padded, padded.length - 8)), 0, macOut, 0, 8);
        return OK;
    }

    /**
     * Online PIN entry: the typed PIN as an ISO 9564 format 0 PIN block (with the PAN's ASCII
     * digits), enciphered under working slot keyIndex, goes to the listener's onEnter. No PIN
     * typed: onTimerOut.
     */
    public static void PEDGetPwd_Api(String prompt, byte[] pan, byte[] pinLengths, int keyIndex, int timeoutSec, int desMode, IGetPinResultListenner listener) {
        Log.i(TAG, "PIN entry: " + prompt);
        String pin = Terminal.get(Terminal.PIN);
        byte[] key = workingKey(keyIndex);
        try {
            if (pin == null) {
                listener.onTimerOut();
            } else if (key == null) {
                listener.onError(NO_KEY, "Key doesn't exist");
            } else {
                for (int i = 1; i <= pin.length(); i++) {
                    listener.onClick(i);
                }
                listener.onEnter(cipher(Cipher.ENCRYPT_MODE, key, pinBlock(pin, pan)));
            }
        } catch (RemoteException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Plain-text PIN entry: the typed PIN's digits to onEnter; none typed: onTimerOut. */
    public static void PEDGetExpress_Api(String prompt, byte[] pinLengths, int timeoutSec, IGetPinResultListenner listener) {
        Log.i(TAG, "PIN entry: " + prompt);
        String pin = Terminal.get(Terminal.PIN);
        try {
            if (pin == null) {
                listener.onTimerOut();
            } else {
                listener.onEnter(pin.getBytes(StandardCharsets.US_ASCII));
            }
        } catch (RemoteException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Offline PIN entry: the typed PIN is handed to the EMV kernel (0); none typed: timeout. */
    public static int PEDGetEMVOfflinePin_Api(String prompt, byte[] pinLengths, int timeoutSec) {
        Log.i(TAG, "PIN entry: " + prompt);
        String pin = Terminal.get(Terminal.PIN);
        if (pin == null) {
            return INPUT_TIMEOUT;
        }
        EmvCallBackImpl.setOfflinePin(pin.getBytes(StandardCharsets.US_ASCII));
        return OK;
    }

    public static void PEDGetEMVOfflinePin_Api(String prompt, int minLength, int maxLength, int timeoutSec) {
        PEDGetEMVOfflinePin_Api(prompt, null, timeoutSec);
    }

    /** The PED's serial number: two ASCII digits of its length, then the number. */
    public static int PEDReadPinPadSn_Api(byte[] serialNumber) {
        byte[] sn = (String.format("%02d", SERIAL_NUMBER.length()) + SERIAL_NUMBER).getBytes(StandardCharsets.US_ASCII);
        System.arraycopy(sn, 0, serialNumber, 0, sn.length);
        return OK;
    }

    /** Writes an RSA key (modulus and exponent, big-endian) to an RSA slot. */
    public static int writeRSAKeyEx_Api(int keyIndex, int modulusLen, byte[] modulus, int exponentLen, byte[] exponent, byte[] keyInfo) {
        rsaKeys.put(keyIndex, new RsaKey(modulusLen, new BigInteger(1, Arrays.copyOf(modulus, modulusLen)),
                new BigInteger(1, Arrays.copyOf(exponent, exponentLen))));
        return OK;
    }

    /** data^exponent mod modulus with an RSA slot's key into dataOut; returns the output length. */
    public static int calcRSAEx_Api(int keyIndex, int dataLen, byte[] dataIn, byte[] dataOut, byte[] keyInfo) {
        RsaKey key = rsaKeys.get(keyIndex);
        if (key == null || key.modulus().signum() == 0) {
            return NO_KEY;
        }
        byte[] result = new BigInteger(1, Arrays.copyOf(dataIn, dataLen)).modPow(key.exponent(), key.modulus()).toByteArray();
        int n = Math.min(result.length, key.length());
        Arrays.fill(dataOut, 0, key.length() - n, (byte) 0);
        System.arraycopy(result, result.length - n, dataOut, key.length() - n, n);
        return key.length();
    }

    public static void PEDSetPinBoardStyle_Api(int style) {
    }

    public static void PEDSetDispAmt_Api(String amount) {
    }

    public static void setCardNo(String cardNo) {
    }

    public static void setTitleBackGroundColor(String color) {
    }

    public static void setBottomBtnText(String[] labels) {
    }

    public static void setTextColor(String color) {
    }

    public static void setTextFont(String font) {
    }

    public static void setTextSize(int size) {
    }

    public static void setAmountColor(String color) {
    }

    public static void setAmountFont(String font) {
    }

    public static void setAmountSize(int size) {
    }

    public static void setNumColor(String color) {
    }

    public static void setNumFont(String font) {
    }

    public static void setNumSize(int size) {
    }

    public static void setBottomTextColor(String color) {
    }

    public static void setBottomFont(String font) {
    }

    public static void setBottomTextSize(int size) {
    }

    public static void setPinBoardFixed(boolean fixed) {
    }

    /** A working slot's key: the one last written, else the one the PED already holds ({@link Terminal#PED_KEYS}). */
    private static byte[] workingKey(int slot) {
        String held = Terminal.get(Terminal.PED_KEYS);
        for (String pair : held == null || workingKeys.containsKey(slot) ? new String[0] : held.split(",")) {
            String[] slotAndKey = pair.trim().split("=");
            if (Integer.parseInt(slotAndKey[0]) == slot) {
                return HexFormat.of().parseHex(slotAndKey[1]);
            }
        }
        return workingKeys.get(slot);
    }

    private static int writeEnciphered(Map<Integer, byte[]> slots, int index, byte[] keyEncryptionKey, byte[] key) {
        if (keyEncryptionKey == null) {
            return NO_KEY;
        }
        if (!isKeyLength(key)) {
            return KEY_LEN_ERR;
        }
        slots.put(index, cipher(Cipher.DECRYPT_MODE, keyEncryptionKey, key));
        return OK;
    }

    private static boolean isKeyLength(byte[] key) {
        return key != null && (key.length == 8 || key.length == 16 || key.length == 24);
    }

    /** 3DES ECB with an 8-, 16- or 24-byte key (K1K1K1, K1K2K1, K1K2K3). */
    private static byte[] cipher(int mode, byte[] key, byte[] data) {
        byte[] k = new byte[24];
        for (int i = 0; i < 24; i++) {
            k[i] = key[key.length == 16 && i >= 16 ? i - 16 : i % key.length];
        }
        try {
            Cipher des = Cipher.getInstance("DESede/ECB/NoPadding");
            des.init(mode, new SecretKeySpec(k, "DESede"));
            return des.doFinal(data);
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    private static byte[] xor(byte[] block, byte[] data, int offset) {
        byte[] out = new byte[8];
        for (int i = 0; i < 8; i++) {
            out[i] = (byte) (block[i] ^ data[offset + i]);
        }
        return out;
    }

    /** ISO 9564 format 0: 0, PIN length, PIN, F padding XOR 0000 and the PAN's 12 digits before its check digit. */
    private static byte[] pinBlock(String pin, byte[] pan) {
        String pinField = String.format("0%X%sFFFFFFFFFFFFFF", pin.length(), pin);
        String digits = pan == null ? "" : new String(pan, StandardCharsets.US_ASCII).replaceAll("[^0-9]", "");
        String account = "000000000000" + (digits.isEmpty() ? "" : digits.substring(0, digits.length() - 1));
        String panField = "0000" + account.substring(account.length() - 12);
        byte[] block = new byte[8];
        for (int i = 0; i < 8; i++) {
            block[i] = (byte) (Integer.parseInt(pinField.substring(2 * i, 2 * i + 2), 16)
                    ^ Integer.parseInt(panField.substring(2 * i, 2 * i + 2), 16));
        }
        return block;
    }
}
