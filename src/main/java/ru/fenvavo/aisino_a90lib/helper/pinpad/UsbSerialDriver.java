package ru.fenvavo.aisino_a90lib.helper.pinpad;

import android.hardware.usb.UsbDevice;

import java.util.List;

/**
 * An interface to a set of {@link UsbSerialPort} objects that reference a single
 * {@link UsbDevice}.
 */
public interface UsbSerialDriver {

    /**
     * Device and serial ports exposed by one USB driver.
     */
    UsbDevice getDevice();
    List<UsbSerialPort> getPorts();
}
