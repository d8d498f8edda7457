/*
 * Fills a kernel public-key record from a PublicKey. The RID, modulus, exponent and optional
 * checksum strings are converted to byte arrays and copied into the record's preallocated arrays,
 * and the index is parsed from hex. The expiry date and the hash and algorithm indicators are
 * fixed constants.
 */
package ru.fenvavo.aisino_a90lib.helper.contactless.manager.conversion;

import com.melmerio.l2.EMV_CAPK;
import com.melmerio.utils.CommonConvert;

import ru.fenvavo.aisino_a90lib.convert.ConverterDuo;
import ru.fenvavo.aisino_a90lib.utils.ByteUtils;
import ru.fenvavo.aisino_common.data.PublicKey;

/**
 * Конвертер между {@link PublicKey} и {@link EMV_CAPK}
 * Позволяет заполнить структуру, отвечающую за хранение открытых ключей в ядре, данными из
 * {@link PublicKey}
 */

public class PublicKeyToCommonCapkConverter implements ConverterDuo<PublicKey, EMV_CAPK> {

    @Override
    public EMV_CAPK forward(PublicKey source) {

        EMV_CAPK res = new EMV_CAPK();

        byte[] tmp = CommonConvert.ascStringToBCD(source.getApplicationId());
        // Copies as many bytes as the conversion produced; a result longer than res.RID makes
        // System.arraycopy throw IndexOutOfBoundsException.
        System.arraycopy(tmp, 0, res.RID, 0, tmp.length);

        // The byte cast keeps only the low 8 bits of the parsed index; for example, 0x92 (146) is
        // stored as the signed byte -110, which has the same bit pattern.
        res.KeyID = (byte) ByteUtils.hexToInt(source.getIndex());

        byte[] moduls = CommonConvert.ascStringToBCD(source.getKey());
        byte[] exponent = CommonConvert.ascStringToBCD(source.getExponent());

        // The length is taken from the converted array; lengths above 127 wrap to negative values
        // in the signed byte, so 248 is stored as -8 (0xF8).
        res.ModulLen = (byte) moduls.length;
        System.arraycopy(moduls, 0, res.Modul, 0, moduls.length);
        System.arraycopy(exponent, 0, res.Exponent, 0, exponent.length);
        res.ExponentLen = (byte) exponent.length;

        // The expiry date comes from a fixed constant, not from the source key.
        byte[] expirationDate = CommonConvert.ascStringToBCD("211231");
        System.arraycopy(expirationDate, 0, res.ExpDate, 0, expirationDate.length);

        res.HashInd = 1;
        res.ArithInd = 1;

        // Without a checksum, res.CheckSum keeps whatever a newly constructed EMV_CAPK holds.
        if (source.getCheckSum() != null) {
            byte[] checkSum = CommonConvert.ascStringToBCD(source.getCheckSum());
            System.arraycopy(checkSum, 0, res.CheckSum, 0, checkSum.length);
        }

        return res;
    }

    @Override
    public PublicKey backward(EMV_CAPK source) {
        return null;
    }
}
