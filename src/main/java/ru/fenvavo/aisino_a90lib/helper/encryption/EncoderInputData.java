/*
 * Empty base for encoder key material; DeviceEncoderInputData extends it with a BDK and KSN.
 */
package ru.fenvavo.aisino_a90lib.helper.encryption;

public abstract class EncoderInputData {
}
