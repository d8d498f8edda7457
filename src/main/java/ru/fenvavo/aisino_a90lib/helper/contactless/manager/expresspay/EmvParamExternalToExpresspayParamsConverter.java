/*
 * Overlays terminal settings from EmvParamDataExternal onto an ExpressPay parameter structure in
 * place. The contactless capabilities get fixed values, while the terminal capability and the
 * dynamic default limits are copied only when present. Fields that are not covered keep whatever
 * the structure held before.
 */
package ru.fenvavo.aisino_a90lib.helper.contactless.manager.expresspay;

import com.melmerio.l2.AMEX_TERM_PARAM;
import com.melmerio.utils.CommonConvert;

import ru.fenvavo.aisino_common.emv.EmvParamDataExternal;

/**
 * Конвертер между {@link EmvParamDataExternal} и {@link AMEX_TERM_PARAM}
 * Позволяет заполнить структуру, необходимую для настройки работы ядра ExpressPay,
 * данными из {@link EmvParamDataExternal}
 */

public class EmvParamExternalToExpresspayParamsConverter {

    public void forward(EmvParamDataExternal source, AMEX_TERM_PARAM writableDest) {
        // A null source leaves the destination unchanged.
        if (source == null) {
            return;
        }

        writableDest.ClCapbilities = (byte) 0xC8;

        // The enhanced capabilities come from a fixed hex string, copied at whatever length the
        // conversion returns.
        byte[] extra = CommonConvert.hexStringToByte("D6F0C0E3");
        System.arraycopy(extra, 0, writableDest.EnhancedClCapbilities, 0, extra.length);

        if (source.getCapability() != null) {
            byte[] capability = CommonConvert.hexStringToByte(source.getCapability());
            System.arraycopy(capability, 0, writableDest.TermCapability, 0, capability.length);
        }

        // The limit check flag is cleared first and turns on if any limit is given. For example,
        // with only a floor limit, Checked becomes 1 and FloorLimit is set, while CLTransLimit and
        // CVMLimit keep their previous values.
        writableDest.DynDefultLimt.Checked = 0;
        if (source.getcL_FloorLimit() != null) {
            writableDest.DynDefultLimt.Checked = 1;
            writableDest.DynDefultLimt.FloorLimit = source.getcL_FloorLimit().intValue();
        }
        if (source.getcL_TransLimit() != null) {
            writableDest.DynDefultLimt.Checked = 1;
            writableDest.DynDefultLimt.CLTransLimit = source.getcL_TransLimit().intValue();
        }
        if (source.getcL_CVMLimit() != null) {
            writableDest.DynDefultLimt.Checked = 1;
            writableDest.DynDefultLimt.CVMLimit = source.getcL_CVMLimit().intValue();
        }
    }
}
