/*
 * Builds a contactless EMV application entry (EmvCLAppList) from a generic ApplicationId for each
 * call to forward. Identifiers, version, priority and selection flag are copied from the input.
 * The first contactless limit set supplies the limits. The CVM capability bytes are fixed
 * constants. Risk management data and the three terminal action codes are copied only when the
 * input has them.
 */
package ru.fenvavo.aisino_a90lib.convert;

import com.melmerio.utils.CommonConvert;

import ru.fenvavo.aisino_a90lib.transform.EmvCLAppList;
import ru.fenvavo.aisino_common.data.ApplicationId;

public class ApplicationIdToEmvClAppListConverter implements ConverterDuo<ApplicationId, EmvCLAppList> {

    @Override
    public EmvCLAppList forward(ApplicationId data) {
        EmvCLAppList emvClAppList = new EmvCLAppList();
        // The cast keeps only the low 8 bits of the reported AID length.
        emvClAppList.setAidLen((byte) data.getAidLength());
        final byte betOnline = 1; //TODO make  bOnlinePIN aisino dependent configurable
        emvClAppList.setbOnlinePin(betOnline);
        // The provider id and the proprietary extension are joined as text first, and the joined
        // string is converted with CommonConvert.ascStringToBCD.
        emvClAppList.setAID(CommonConvert.ascStringToBCD(data.getRegisteredAppProviderId() + data.getProprietaryAppIdExtension()));
        emvClAppList.setVersion(CommonConvert.ascStringToBCD(data.getTerminalAppVersion()));
        // Priority and selection flag arrive as decimal strings, so "1" becomes the byte 1.
        // Integer.parseInt throws NumberFormatException on null or non-numeric text, which aborts
        // the whole conversion.
        emvClAppList.setPriority((byte) Integer.parseInt(data.getPriorityIndex()));
        emvClAppList.setSelFlag((byte) Integer.parseInt(data.getAppSelectionFlag()));

        // Only element 0 of the limits list is read, and any further entries are ignored. With a
        // null or empty list, the limits and the four check flags keep whatever EmvCLAppList holds
        // by default.
        if (data.getContactlessLimits() != null && data.getContactlessLimits().size() > 0) {
            emvClAppList.setCL_CVMLimit(Long.parseLong(data.getContactlessLimits().get(0).getCvmRequiredLimit()));
            emvClAppList.setCL_FloorLimit(Long.parseLong(data.getContactlessLimits().get(0).getContactlessFloorLimit()));
            emvClAppList.setCL_TransLimit(Long.parseLong(data.getContactlessLimits().get(0).getContactlessTransactionLimit()));
            emvClAppList.setCL_bCVMLimitCheck((byte) 0x01);
            emvClAppList.setCL_bFloorLimitCheck((byte) 0x01);
            emvClAppList.setCL_bCLFloorLimit((byte) 0x01);
            emvClAppList.setCL_bTransLimitCheck((byte) 0x01);
            // The same array instance is passed to both no-ODCVM and ODCVM setters, so the two
            // fields share one array.
            byte[] transLimit = {(byte) 0x05, (byte) 0xF5, (byte) 0xE1, (byte) 0x00};// TODO: from where take this value???
            emvClAppList.setTransLimitNoODCVM(transLimit);
            emvClAppList.setTransLimitODCVM(transLimit);
        }
        // These capability bytes are set whether or not contactless limits were present.
        emvClAppList.setMagCVMCapabilityCVM((byte) 0x40);
        emvClAppList.setMagCVMCapabilityNoCVM((byte) 0x08);
        emvClAppList.setCVMCapabilityCVM((byte) 0x40);//TODO make configurable if  required
        emvClAppList.setCVMCapabilityNoCVM((byte) 0x08);//TODO make configurable if CVM is not supported
        // Each optional field is converted only when non-null; otherwise the EmvCLAppList field is
        // left untouched.
        if (data.getTerminalRiskManagementData() != null) {
            emvClAppList.setRiskManData(CommonConvert.ascStringToBCD(data.getTerminalRiskManagementData()));
        }
        if (data.getTacDefault() != null) {
            emvClAppList.setTACDefault(CommonConvert.ascStringToBCD(data.getTacDefault()));
        }
        if (data.getTacDenial() != null) {
            emvClAppList.setTACDenial(CommonConvert.ascStringToBCD(data.getTacDenial()));
        }
        if (data.getTacOnline() != null) {
            emvClAppList.setTACOnline(CommonConvert.ascStringToBCD(data.getTacOnline()));
        }
        return emvClAppList;
    }

    @Override
    public ApplicationId backward(EmvCLAppList data) {
        return null;
    }
}
