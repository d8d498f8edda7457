/*
 * Hands out device-level helpers: device proxy, reader display, signal, context, stopwatch, both
 * PIN-entry helpers and the pinpad driver client. clear() drops whatever the provider has cached.
 */
package ru.fenvavo.aisino_a90lib.helper.api;

import ru.fenvavo.aisino_a90lib.helper.ContextHelper;
import ru.fenvavo.aisino_a90lib.helper.DeviceSignalHelper;
import ru.fenvavo.aisino_a90lib.helper.EnterOfflinePinHelper;
import ru.fenvavo.aisino_a90lib.helper.EnterPinHelper;
import ru.fenvavo.aisino_a90lib.helper.api.device.DeviceProxy;
import ru.fenvavo.aisino_a90lib.helper.pinpad.management.PinpadDriverClient;
import ru.fenvavo.aisino_a90lib.transaction.ReaderDisplayHelper;
import ru.fenvavo.aisino_a90lib.utils.test.StopWatch;

public interface ApiProvider {

	DeviceProxy getDeviceProxy();

	ReaderDisplayHelper getReaderDisplayHelper();

	DeviceSignalHelper getDeviceSignalHelper();

	ContextHelper getContextProvider();

	StopWatch getStopWatch();

    EnterPinHelper getEnterPinHelper();

	EnterOfflinePinHelper getEnterOfflinePinHelper();

	PinpadDriverClient getPinpadDriverClient();

	/**
	 * What gets reset is up to the implementation; NativeApiProvider, for example, keeps its
	 * device proxy.
	 */
	void clear();
}
