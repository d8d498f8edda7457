/*
 * Holds a tag number and a value as strings. Only the constructor sets the fields, getters read
 * them, and nothing is checked.
 */
package ru.fenvavo.utils.emv.taglib;

/**
 * Pairs a tag number, known or not, with its value, both as hex strings.
 */
public class SimpleTag {

    private String key;
    private String value;

    public SimpleTag(String key, String value) {
        this.key = key;
        this.value = value;
    }

    public String getKey() {
        return key;
    }

    public String getValue() {
        return value;
    }

}
