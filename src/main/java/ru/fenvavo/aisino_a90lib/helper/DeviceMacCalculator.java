/*
 * Computes a MAC for packet data on the device PED. calculateMac turns the input string into bytes
 * according to the DataFormat and maps the AnsiType to an algorithm flag. It then asks
 * deviceProxy.pedApi() to MAC those bytes with the key at macKeyIndex, using the 3DES mode
 * constant. The answer comes back wrapped in AbstractResultWithError, holding either the MAC
 * string or an error with the PED return code.
 */
package ru.fenvavo.aisino_a90lib.helper;

import com.melmerio.utils.CommonConvert;

import ru.fenvavo.aisino_a90lib.constants.CrunchConstants;
import ru.fenvavo.aisino_a90lib.enums.AnsiType;
import ru.fenvavo.aisino_a90lib.enums.DataFormat;
import ru.fenvavo.aisino_a90lib.helper.api.device.DeviceProxy;
import ru.fenvavo.aisino_a90lib.helper.encryption.AbstractResultWithError;
import ru.fenvavo.aisino_a90lib.helper.encryption.ErrorWithCodeAndMessage;
import ru.fenvavo.aisino_a90lib.helper.encryption.mac.MacCalculator;
import ru.fenvavo.aisino_a90lib.utils.ByteUtils;

/**
 * Имплементация интерфейса для реализации расчета мак на устройстве
 */
public class DeviceMacCalculator implements MacCalculator {
    private static final int ENCRYPTION_3DES = 3;
    private static final int ENCRYPTION_DES = 1;
    private static final int FLAG_ALGORITHM_X_9_19 = 0;
    private static final int FLAG_ALGORITHM_ECB = 1;
    private static final int FLAG_ALGORITHM_3 = 2;

    private final DeviceProxy deviceProxy;
    /**
     * Key slot used for every MAC; the one-argument constructor fills it with
     * CrunchConstants.SessionMacKeyIndex.
     */
    private final Integer macKeyIndex;

    public DeviceMacCalculator(DeviceProxy deviceProxy) {
        // индекс MAC-ключа по умолчанию
        this(deviceProxy, CrunchConstants.SessionMacKeyIndex);
    }

    public DeviceMacCalculator(DeviceProxy deviceProxy, Integer macKeyIndex) {
        this.macKeyIndex = macKeyIndex;
        this.deviceProxy = deviceProxy;
    }

    /**
     * Подсчитывает МАК имитовставку для пакета
     * @param data Данные
     * @param ansiType Тип ансинх зависящий от протокола работы
     * @param dataFormat Формат данных для вычисления мак
     * */
    @Override
    public AbstractResultWithError<String, ErrorWithCodeAndMessage> calculateMac(String data,
                                                                                 AnsiType ansiType,
                                                                                 DataFormat dataFormat) {

        byte[] macBlock;
        // The PED writes the MAC into this eight-byte buffer, which stays all zeros if the call
        // fails.
        macBlock = new byte[8];
        byte[] dataBytes = ByteUtils.convertDataToBytes(dataFormat, data);
        int flagAlgorithm = getFlagAlgorithm(ansiType);
        int retCode = deviceProxy.pedApi().PEDMac_Api(macKeyIndex, ENCRYPTION_3DES, dataBytes, dataBytes.length, macBlock, flagAlgorithm);

        // Any non-zero PED return code becomes a result with a null value and an error carrying
        // that code, so callers can tell failures apart.
        if (retCode != 0){
            return new AbstractResultWithError<>(null, new ErrorWithCodeAndMessage("Mac error", retCode));
        }
        // Only the first eight characters of the string that CommonConvert.bcdToASCString makes
        // from the block are returned as the MAC.
        return new AbstractResultWithError<>(CommonConvert.bcdToASCString(macBlock).substring(0, 8), null);
    }

    /**
     * Возвращает флаг алгоритма вычисления мак для указанного типа
     * */
    private int getFlagAlgorithm(AnsiType ansiType) {
        int algorithm;

        // X_9_19 and every other type get flag 0, and only X_9_9 gets the ECB flag 1; a null
        // ansiType throws NullPointerException at the switch.
        switch (ansiType) {
            case X_9_19:
                algorithm = FLAG_ALGORITHM_X_9_19;
                break;
            case X_9_9:
                algorithm = FLAG_ALGORITHM_ECB;
                break;
            default:
                algorithm = FLAG_ALGORITHM_X_9_19;
                break;
        }

        return algorithm;
    }
}
