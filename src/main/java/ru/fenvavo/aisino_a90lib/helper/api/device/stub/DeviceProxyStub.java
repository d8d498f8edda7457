/*
 * Supplies a PED implementation without hardware: each pedApi() call returns a new PedApiStub.
 */
package ru.fenvavo.aisino_a90lib.helper.api.device.stub;

import ru.fenvavo.aisino_a90lib.helper.api.device.DeviceProxy;
import ru.fenvavo.aisino_a90lib.helper.api.device.PedApiInterface;

public class DeviceProxyStub implements DeviceProxy{

    @Override
    public PedApiInterface pedApi() {
        return new PedApiStub();
    }
}
