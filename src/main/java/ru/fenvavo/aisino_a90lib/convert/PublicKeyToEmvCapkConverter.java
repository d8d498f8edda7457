/*
 * Builds an EmvCapkVm key entry from a generic PublicKey. RID, key index, modulus, exponent and
 * the optional checksum come from the input. Expiry date, hash indicator and algorithm indicator
 * are fixed for every key. Both length fields are taken from the converted byte arrays themselves,
 * so each matches the array stored beside it.
 */
package ru.fenvavo.aisino_a90lib.convert;

import com.melmerio.utils.CommonConvert;

import ru.fenvavo.aisino_a90lib.transform.EmvCapkVm;
import ru.fenvavo.aisino_a90lib.utils.ByteUtils;
import ru.fenvavo.aisino_common.data.PublicKey;

public class PublicKeyToEmvCapkConverter implements ConverterDuo<PublicKey, EmvCapkVm> {

    @Override
    public EmvCapkVm forward(PublicKey data) {
        EmvCapkVm emvCapkVm = new EmvCapkVm();
        emvCapkVm.setRID(CommonConvert.ascStringToBCD(data.getApplicationId()));
        emvCapkVm.setKeyID((byte) ByteUtils.hexToInt(data.getIndex()));
        byte[] key = CommonConvert.ascStringToBCD(data.getKey());
        byte[] exponent = CommonConvert.ascStringToBCD(data.getExponent());
        // The byte cast keeps the low 8 bits, so a 248-byte modulus is stored as 0xF8.
        emvCapkVm.setModulLen((byte) key.length);
        emvCapkVm.setModul(key);
        emvCapkVm.setExponent(exponent);
        emvCapkVm.setExponentLen((byte) exponent.length);
        // Every key receives this same constant expiry, whatever the input carries.
        emvCapkVm.setExpDate(CommonConvert.ascStringToBCD("211231"));// TODO: from where take expiration date??
        emvCapkVm.setHashInd((byte) 0x01);//TODO make configurable as aisino dependent value
        emvCapkVm.setArithInd((byte) 0x01);//TODO make configurable as aisino dependent value
        // When the checksum is absent it is simply not set on the entry.
        if (data.getCheckSum() != null) {
            emvCapkVm.setCheckSum(CommonConvert.ascStringToBCD(data.getCheckSum()));
        }
        return emvCapkVm;
    }

    @Override
    public PublicKey backward(EmvCapkVm data) {
        return null;
    }
}
