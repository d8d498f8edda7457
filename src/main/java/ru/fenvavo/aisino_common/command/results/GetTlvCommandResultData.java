/*
 * Carries a map from EMV tags to values as a command result. getTlv returns the map it was given,
 * and toString prints a null map as "null" before the inherited info string.
 */
package ru.fenvavo.aisino_common.command.results;

import java.util.Map;

import ru.fenvavo.utils.emv.taglib.BaseEmvTag;

/**
 * Содержит теги EMV транзакции; null, если данных для тегов нет.
 */
public class GetTlvCommandResultData extends CommandResultData {

    private final Map<BaseEmvTag, String> tlv;

    public GetTlvCommandResultData(Map<BaseEmvTag, String> tlv) {
        this.tlv = tlv;
    }

    public Map<BaseEmvTag, String> getTlv() {
        return tlv;
    }

    @Override
    public String toString() {
        return String.format(" Tlv: %s Info: %s", tlv, infoLogString);
    }
}
