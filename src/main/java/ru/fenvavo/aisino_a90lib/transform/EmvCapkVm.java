/*
 * Holds a key record made of RID, key index, hash and algorithm indicators, modulus, exponent,
 * expiry date and checksum fields, and turns it into a flat byte layout and back through the
 * StructInterface methods. toBytes writes the fields in declaration order at running offsets. size
 * reports that layout's length rounded up to a multiple of 4. toBean reads the same offsets back.
 * With the declared array lengths the layout is 284 bytes: 5, then four single bytes, then 248 + 1
 * + 3 + 3 + 20.
 */
package ru.fenvavo.aisino_a90lib.transform;

import com.melmerio.base.interfaces.StructInterface;
import com.melmerio.utils.ByteUtils;

public class EmvCapkVm implements StructInterface {
    /**
     * These public array fields have lengths that fix the serialized layout. Setters and toBean
     * keep these lengths, but assigning a field directly can change a length and shift every later
     * offset.
     */
    public byte[] RID = new byte[5];
    public byte KeyID;
    public byte HashInd;
    public byte ArithInd;
    /**
     * Stored and serialized as one byte, separate from Modul, which toBytes writes at its full
     * array length.
     */
    public byte ModulLen;
    public byte[] Modul = new byte[248];
    public byte ExponentLen;
    public byte[] Exponent = new byte[3];
    public byte[] ExpDate = new byte[3];
    public byte[] CheckSum = new byte[20];

    /**
     * Copies each array argument into the field's preallocated buffer via ByteUtils.memcpy; the
     * field keeps its own array, and scalar bytes are stored as given.
     */
    public EmvCapkVm(byte[] rid, byte keyId, byte hashInd, byte arithInd, byte modulLen, byte[] modul, byte exponentLen, byte[] exponent, byte[] expDate, byte[] checkSum) {
        ByteUtils.memcpy(this.RID, rid);
        this.KeyID = keyId;
        this.HashInd = hashInd;
        this.ArithInd = arithInd;
        this.ModulLen = modulLen;
        ByteUtils.memcpy(this.Modul, modul);
        this.ExponentLen = exponentLen;
        ByteUtils.memcpy(this.Exponent, exponent);
        ByteUtils.memcpy(this.ExpDate, expDate);
        ByteUtils.memcpy(this.CheckSum, checkSum);
    }

    /**
     * Leaves every field zeroed, ready to be filled with the setters or from bytes through toBean.
     */
    public EmvCapkVm() {
    }

    /**
     * Returns the internal array itself, so writes into the result change this record and its
     * serialized bytes.
     */
    public byte[] getRID() {
        return this.RID;
    }

    public void setRID(byte[] RID) {
        // Zero-fills the field, then copies min(field length, input length) bytes. A 3-byte input
        // fills RID[0..2] and leaves RID[3..4] zero; a 7-byte input keeps only its first 5 bytes.
        // A null input throws NullPointerException at the length read. The other array setters
        // follow the same pattern.
        int length = this.RID.length > RID.length ? RID.length : this.RID.length;
        ByteUtils.memset(this.RID, (byte) 0, this.RID.length);
        System.arraycopy(RID, 0, this.RID, 0, length);
    }

    public byte getKeyID() {
        return this.KeyID;
    }

    public void setKeyID(byte keyID) {
        this.KeyID = keyID;
    }

    public byte getHashInd() {
        return this.HashInd;
    }

    public void setHashInd(byte hashInd) {
        this.HashInd = hashInd;
    }

    public byte getArithInd() {
        return this.ArithInd;
    }

    public void setArithInd(byte arithInd) {
        this.ArithInd = arithInd;
    }

    public byte getModulLen() {
        return this.ModulLen;
    }

    public void setModulLen(byte modulLen) {
        this.ModulLen = modulLen;
    }

    public byte[] getModul() {
        return this.Modul;
    }

    public void setModul(byte[] modul) {
        int length = this.Modul.length > modul.length ? modul.length : this.Modul.length;
        ByteUtils.memset(this.Modul, (byte) 0, this.Modul.length);
        System.arraycopy(modul, 0, this.Modul, 0, length);
    }

    public byte getExponentLen() {
        return this.ExponentLen;
    }

    public void setExponentLen(byte exponentLen) {
        this.ExponentLen = exponentLen;
    }

    public byte[] getExponent() {
        return this.Exponent;
    }

    public void setExponent(byte[] exponent) {
        int length = this.Exponent.length > exponent.length ? exponent.length : this.Exponent.length;
        ByteUtils.memset(this.Exponent, (byte) 0, this.Exponent.length);
        System.arraycopy(exponent, 0, this.Exponent, 0, length);
    }

    public byte[] getExpDate() {
        return this.ExpDate;
    }

    public void setExpDate(byte[] expDate) {
        int length = this.ExpDate.length > expDate.length ? expDate.length : this.ExpDate.length;
        ByteUtils.memset(this.ExpDate, (byte) 0, this.ExpDate.length);
        System.arraycopy(expDate, 0, this.ExpDate, 0, length);
    }

    public byte[] getCheckSum() {
        return this.CheckSum;
    }

    public void setCheckSum(byte[] CheckSum) {
        int length = this.CheckSum.length > CheckSum.length ? CheckSum.length : this.CheckSum.length;
        ByteUtils.memset(this.CheckSum, (byte) 0, this.CheckSum.length);
        System.arraycopy(CheckSum, 0, this.CheckSum, 0, length);
    }

    @Override // com.melmerio.base.interfaces.StructInterface
    public byte[] toBytes() {
        // Offsets for the declared lengths are RID 0–4, KeyID 5, HashInd 6, ArithInd 7, ModulLen
        // 8, Modul 9–256, ExponentLen 257, Exponent 258–260, ExpDate 261–263 and CheckSum 264–283.
        // The buffer comes from size(), so the two methods must agree on field order and lengths.
        byte[] bytes = new byte[size()];
        byte[] dest = new byte[this.RID.length];
        System.arraycopy(this.RID, 0, bytes, 0, this.RID.length);
        int destPos3 = 0 + this.RID.length;
        byte[] KeyID = {this.KeyID};
        System.arraycopy(KeyID, 0, bytes, destPos3, KeyID.length);
        int destPos4 = destPos3 + KeyID.length;
        byte[] HashInd = {this.HashInd};
        System.arraycopy(HashInd, 0, bytes, destPos4, HashInd.length);
        int destPos5 = destPos4 + HashInd.length;
        byte[] ArithInd = {this.ArithInd};
        System.arraycopy(ArithInd, 0, bytes, destPos5, ArithInd.length);
        int destPos6 = destPos5 + ArithInd.length;
        byte[] ModulLen = {this.ModulLen};
        System.arraycopy(ModulLen, 0, bytes, destPos6, ModulLen.length);
        int destPos7 = destPos6 + ModulLen.length;
        byte[] dest2 = new byte[this.Modul.length];
        System.arraycopy(this.Modul, 0, bytes, destPos7, this.Modul.length);
        int destPos8 = destPos7 + this.Modul.length;
        byte[] ExponentLen = {this.ExponentLen};
        System.arraycopy(ExponentLen, 0, bytes, destPos8, ExponentLen.length);
        int destPos9 = destPos8 + ExponentLen.length;
        byte[] dest3 = new byte[this.Exponent.length];
        System.arraycopy(this.Exponent, 0, bytes, destPos9, this.Exponent.length);
        int destPos10 = destPos9 + this.Exponent.length;
        byte[] dest4 = new byte[this.ExpDate.length];
        System.arraycopy(this.ExpDate, 0, bytes, destPos10, this.ExpDate.length);
        int destPos11 = destPos10 + this.ExpDate.length;
        byte[] dest5 = new byte[this.CheckSum.length];
        System.arraycopy(this.CheckSum, 0, bytes, destPos11, this.CheckSum.length);
        int destPos12 = destPos11 + this.CheckSum.length;
        // pad to a multiple of 4 bytes
        if (destPos12 % 4 != 0) {
            // The padding is zeros, which a new buffer already holds. With the declared lengths
            // destPos12 is 284, which divides by 4, so this branch is skipped.
            byte[] b = new byte[4 - (destPos12 % 4)];
            System.arraycopy(b, 0, bytes, destPos12, b.length);
        }
        return bytes;
    }

    @Override // com.melmerio.base.interfaces.StructInterface
    public int size() {
        // Sums the field lengths and rounds up to a multiple of 4: 5+1+1+1+1+248+1+3+3+20 = 284,
        // remainder 0, so 284 is returned. Had the total been 285, remainder 1 would add 3, giving
        // 288.
        int size = this.RID.length + 0 + 1 + 1 + 1 + 1 + this.Modul.length + 1 + this.Exponent.length + this.ExpDate.length + this.CheckSum.length;
        int size2 = size % 4;
        if (size2 != 0) {
            size += 4 - size2;
        }
        return size;
    }

    @Override // com.melmerio.base.interfaces.StructInterface
    public void toBean(byte[] b) {
        // Reads in the same order and at the same offsets that toBytes writes, replacing each
        // array field with a new copy sized from its current length. b must hold at least the 284
        // data bytes or System.arraycopy throws an index exception; trailing padding is not read.
        byte[] dest = new byte[this.RID.length];
        System.arraycopy(b, 0, dest, 0, dest.length);
        this.RID = dest;
        int destPos = 0 + dest.length;
        byte[] KeyID = new byte[1];
        System.arraycopy(b, destPos, KeyID, 0, KeyID.length);
        this.KeyID = KeyID[0];
        int destPos2 = destPos + KeyID.length;
        byte[] HashInd = new byte[1];
        System.arraycopy(b, destPos2, HashInd, 0, HashInd.length);
        this.HashInd = HashInd[0];
        int destPos3 = destPos2 + HashInd.length;
        byte[] ArithInd = new byte[1];
        System.arraycopy(b, destPos3, ArithInd, 0, ArithInd.length);
        this.ArithInd = ArithInd[0];
        int destPos4 = destPos3 + ArithInd.length;
        byte[] ModulLen = new byte[1];
        System.arraycopy(b, destPos4, ModulLen, 0, ModulLen.length);
        this.ModulLen = ModulLen[0];
        int destPos5 = destPos4 + ModulLen.length;
        byte[] dest2 = new byte[this.Modul.length];
        System.arraycopy(b, destPos5, dest2, 0, dest2.length);
        this.Modul = dest2;
        int destPos6 = destPos5 + dest2.length;
        byte[] ExponentLen = new byte[1];
        System.arraycopy(b, destPos6, ExponentLen, 0, ExponentLen.length);
        this.ExponentLen = ExponentLen[0];
        int destPos7 = destPos6 + ExponentLen.length;
        byte[] dest3 = new byte[this.Exponent.length];
        System.arraycopy(b, destPos7, dest3, 0, dest3.length);
        this.Exponent = dest3;
        int destPos8 = destPos7 + dest3.length;
        byte[] dest4 = new byte[this.ExpDate.length];
        System.arraycopy(b, destPos8, dest4, 0, dest4.length);
        this.ExpDate = dest4;
        int destPos9 = destPos8 + dest4.length;
        byte[] dest5 = new byte[this.CheckSum.length];
        System.arraycopy(b, destPos9, dest5, 0, dest5.length);
        this.CheckSum = dest5;
        int destPos10 = destPos9 + dest5.length;
    }
}
