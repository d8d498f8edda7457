/*
 * The cardholder verification results that parseCvm and ContactlessData.setOutputCvm carry.
 */
package ru.fenvavo.aisino_a90lib.helper.contactless.manager;

public enum ContactlessCvm {
    NoCvm, Signature, OnlinePin, Ccv,
    Na
}
