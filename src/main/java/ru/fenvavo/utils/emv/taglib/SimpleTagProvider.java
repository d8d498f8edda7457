/*
 * Adapts any element type to a SimpleTag so that TagUtils.buildTLV can encode it.
 */
package ru.fenvavo.utils.emv.taglib;

public interface SimpleTagProvider<Element> {

    SimpleTag provide(Element element);

}
