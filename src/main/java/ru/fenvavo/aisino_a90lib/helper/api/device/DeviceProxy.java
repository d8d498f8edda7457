/*
 * Gives access to the device's PED API through a single accessor.
 */
package ru.fenvavo.aisino_a90lib.helper.api.device;

public interface DeviceProxy {

	PedApiInterface pedApi();
}
