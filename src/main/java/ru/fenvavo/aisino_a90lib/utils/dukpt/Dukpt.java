/*
 * Derives DUKPT keys through static methods only. generateIPEK builds the initial key from the BDK
 * and the KSN. getDatakey walks the KSN's counter from that initial key to the transaction key and
 * then applies a variant mask. Every encryption goes through tdesEnc, which widens double-length
 * keys for the JCE, and halfKey performs one half of each derivation step.
 */
package ru.fenvavo.aisino_a90lib.utils.dukpt;

import java.nio.ByteBuffer;
import java.util.Arrays;

import ru.fenvavo.aisino_a90lib.utils.ByteUtils;
import ru.fenvavo.aisino_a90lib.utils.TripleDesUtils;

/**
 * DUKPT по ANSI X9.24-1:2009: двойной ключ TDEA, KSN из 10 байт, счётчик транзакций в 21 младшем бите.
 */
public class Dukpt {

    public enum Variant {
        PIN("00000000000000FF00000000000000FF"),
        MAC("000000000000FF00000000000000FF00"),
        DATA("0000000000FF00000000000000FF0000");

        private final byte[] mask;

        Variant(String mask) {
            this.mask = ByteUtils.hexStringToBytes(mask);
        }
    }

    private static final byte[] KEY_MASK = ByteUtils.hexStringToBytes("C0C0C0C000000000C0C0C0C000000000");

    private static final long COUNTER_BITS = 0x1FFFFF;

    /**
     * IPEK: the BDK, and the BDK xor KEY_MASK, each encrypt the first 8 KSN bytes with the counter cleared.
     */
    public static byte[] generateIPEK(byte[] ksn, byte[] bdk) throws Exception {
        byte[] register = Arrays.copyOf(ksn, 8);
        // Copying 8 bytes drops KSN bytes 8 and 9, and this mask clears the low five bits of byte
        // 7, so all 21 counter bits end up zero.
        register[7] &= (byte) 0xE0;
        return Util.concat(tdesEcb(register, bdk), tdesEcb(register, ByteUtils.xor(bdk, KEY_MASK, 16)));
    }

    /**
     * The key of the KSN's counter, derived from the IPEK one set counter bit at a time, with the
     * variant applied; the DATA variant is then encrypted under itself (the one-way step).
     */
    public static byte[] getDatakey(byte[] ksn, byte[] ipek, Variant variant) throws Exception {
        // Reads bytes 2 to 9 big-endian. The KSN must hold at least 10 bytes, or wrap throws.
        long register = ByteBuffer.wrap(ksn, 2, 8).getLong();
        long counter = register & COUNTER_BITS;
        register &= ~COUNTER_BITS;
        byte[] key = ipek;
        // Bits run from bit 20 down, and each set bit stays in the register. For counter 5, a key
        // is derived at bit 2 with register low bits 4, then again at bit 0 with low bits 5.
        // Counter 0 derives nothing and leaves the IPEK.
        for (long bit = 0x100000; bit > 0; bit >>= 1) {
            if ((counter & bit) != 0) {
                register |= bit;
                // Both halves use the key from before this step, because both calls run before key
                // is replaced. The left half uses the key xored with KEY_MASK.
                key = Util.concat(halfKey(ByteUtils.xor(key, KEY_MASK, 16), register), halfKey(key, register));
            }
        }
        key = ByteUtils.xor(key, variant.mask, 16);
        return variant == Variant.DATA ? tdesEcb(key, key) : key;
    }

    /**
     * A double-length key K1K2 is passed on as K1K2K1: the JCE's DESede takes 24-byte keys only.
     */
    public static byte[] tdesEnc(byte[] data, byte[] key, TripleDesUtils.EncryptType type,
                                 TripleDesUtils.EncryptMode mode, TripleDesUtils.EncryptPadding padding) throws Exception {
        // Only 16-byte TripleDes keys are widened; 24-byte keys and single DES keys pass through
        // unchanged.
        byte[] fullKey = type == TripleDesUtils.EncryptType.TripleDes && key.length == 16 ? Util.concat(key, Arrays.copyOf(key, 8)) : key;
        return TripleDesUtils.encrypt(data, fullKey, type, mode, padding);
    }

    private static byte[] tdesEcb(byte[] data, byte[] key) throws Exception {
        return tdesEnc(data, key, TripleDesUtils.EncryptType.TripleDes, TripleDesUtils.EncryptMode.ECB, TripleDesUtils.EncryptPadding.NoPadding);
    }

    /**
     * Half of the non-reversible key generation: DES(K_L, register xor K_R) xor K_R.
     */
    private static byte[] halfKey(byte[] key, long register) throws Exception {
        byte[] right = Arrays.copyOfRange(key, 8, 16);
        byte[] message = ByteUtils.xor(ByteUtils.longToBytesArray(register), right, 8);
        return ByteUtils.xor(tdesEnc(message, Arrays.copyOf(key, 8), TripleDesUtils.EncryptType.DES,
                TripleDesUtils.EncryptMode.ECB, TripleDesUtils.EncryptPadding.NoPadding), right, 8);
    }
}
