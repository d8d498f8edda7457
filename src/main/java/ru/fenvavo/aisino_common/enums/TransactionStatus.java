/*
 * Status values that StatusCallback.onStatusChanged receives; only two are defined.
 */
package ru.fenvavo.aisino_common.enums;

public enum TransactionStatus {

    PINPAD_PIN_ENTER_STARTED,

    UNKNOWN
}
