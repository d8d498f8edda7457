/*
 * Supplies the device-backed PED implementation; each pedApi() call builds a new PedApiProxy
 * rather than reusing one.
 */
package ru.fenvavo.aisino_a90lib.helper.api.device.real;

import ru.fenvavo.aisino_a90lib.helper.api.device.DeviceProxy;
import ru.fenvavo.aisino_a90lib.helper.api.device.PedApiInterface;

public class DeviceApiProxy implements DeviceProxy{

    @Override
    public PedApiInterface pedApi() {
        return new PedApiProxy();
    }
}
