/*
 * Forwards pinpad control calls to the static PinpadApi methods and writes a debug line through
 * AisinoController for each one. The baud and serial-number calls log after the library returns,
 * so the message can include the result. The power calls return nothing, so they log before
 * calling.
 */
package ru.fenvavo.aisino_a90lib.helper.api.device.real;

import com.melmerio.trans.api.PinpadApi;

import ru.fenvavo.aisino_a90lib.AisinoController;
import ru.fenvavo.aisino_a90lib.helper.api.device.PinpadApiInterface;

public class PinpadApiProxy implements PinpadApiInterface {

    private final static String TAG = "AisinoLibrary: " + PinpadApiProxy.class.getSimpleName();

    @Override
    public int PPSetBaude_Api(int baudRate) {
        int returned = PinpadApi.PPSetBaude_Api(baudRate);
        log(String.format("PPSetBaude_Api: BaudRate: %s, Returns: %s", baudRate, returned));
        return returned;
    }

    @Override
    public void PPPowerOn_Api() {
        log("PPPowerOn_Api");
        PinpadApi.PPPowerOn_Api();
    }

    @Override
    public void PPPowerOff_Api() {
        log("PPPowerOff_Api");
        PinpadApi.PPPowerOff_Api();
    }

    @Override
    public int PPReadPinPadSn_Api(byte[] serialNumber) {
        // serialNumber is the buffer the library fills in place; only the status code is logged,
        // never the serial bytes.
        int returned = PinpadApi.PPReadPinPadSn_Api(serialNumber);
        log(String.format("PPReadPinPadSn_Api: Returns: %s", returned));
        return returned;
    }

    private void log(String message) {
        AisinoController.log("d", TAG, message);
    }
}
