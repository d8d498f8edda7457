/*
 * Pairs a BaseEmvTag with its value string; TagUtils returns lists of these from parsing and
 * builds TLV from them.
 */
package ru.fenvavo.utils.emv.taglib;

public class EmvTagValue {

    private BaseEmvTag key;
    private String value;

    public EmvTagValue(BaseEmvTag key, String value) {
        this.key = key;
        this.value = value;
    }

    public BaseEmvTag getKey() {
        return key;
    }

    public String getValue() {
        return value;
    }

}
