/*
 * Lets any tag type report its tag number through one getter.
 */
package ru.fenvavo.utils.emv.taglib;

/**
 * A tag with its hex tag number.
 */
public interface EmvTag {

    String getTagNumber();

}
