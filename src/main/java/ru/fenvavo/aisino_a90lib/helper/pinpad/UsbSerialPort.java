package ru.fenvavo.aisino_a90lib.helper.pinpad;

/**
 * A serial port of a {@link UsbSerialDriver}.
 */
public interface UsbSerialPort {
}
