/*
 * Lazily creates and caches the device-level helpers, drawing on an injected Context supplier.
 * Each getter passes RefactorUtils.getAsSingleton a reader of its volatile field and a creator
 * that assigns it. Some helpers depend on others: DeviceSignalHelper is built from the context
 * helper's supplier and the reader display helper, and both PIN helpers receive this provider so
 * they can fetch other helpers from it. clear() resets every cached field except the device proxy.
 */
package ru.fenvavo.aisino_a90lib.helper.api;

import android.content.Context;

import java9.util.function.Supplier;

import ru.fenvavo.aisino_a90lib.helper.ContextHelper;
import ru.fenvavo.aisino_a90lib.helper.DeviceSignalHelper;
import ru.fenvavo.aisino_a90lib.helper.EnterOfflinePinHelper;
import ru.fenvavo.aisino_a90lib.helper.EnterPinHelper;
import ru.fenvavo.aisino_a90lib.helper.api.device.DeviceProxy;
import ru.fenvavo.aisino_a90lib.helper.api.device.real.DeviceApiProxy;
import ru.fenvavo.aisino_a90lib.helper.pinpad.management.PinpadDriverClient;
import ru.fenvavo.aisino_a90lib.transaction.ReaderDisplayHelper;
import ru.fenvavo.aisino_a90lib.utils.RefactorUtils;
import ru.fenvavo.aisino_a90lib.utils.test.StopWatch;

public class NativeApiProvider implements ApiProvider {

	/**
	 * Kept for the provider's whole life and never reset by clear(), so a ContextHelper created
	 * again after clear wraps the same supplier.
	 */
	private final Supplier<Context> contextProvider;
	
	private volatile DeviceProxy deviceProxy;
	private volatile ReaderDisplayHelper readerDisplayHelper;
	private volatile DeviceSignalHelper deviceSignalHelper;
	private volatile ContextHelper contextHelper;
	private volatile StopWatch stopWatch;
	private volatile EnterPinHelper enterPinHelper;
	private volatile EnterOfflinePinHelper enterOfflinePinHelper;
	private volatile PinpadDriverClient pinpadDriverClient;

	public NativeApiProvider(Supplier<Context> contextProvider) {
		this.contextProvider = contextProvider;
	}

	@Override
	public DeviceProxy getDeviceProxy() {
		// DeviceApiProxy is the only DeviceProxy created here. Because clear() leaves this field
		// alone, the instance created first is reused after every clear.
		return RefactorUtils.getAsSingleton(() -> deviceProxy, () -> deviceProxy = new DeviceApiProxy());
	}

	@Override
	public ReaderDisplayHelper getReaderDisplayHelper() {
		return RefactorUtils.getAsSingleton(() -> readerDisplayHelper, () -> readerDisplayHelper = new ReaderDisplayHelper());
	}

	@Override
	public DeviceSignalHelper getDeviceSignalHelper() {
		// Calls getContextProvider() and getReaderDisplayHelper(), which may create those helpers
		// first. The signal helper then gets the context supplier rather than a resolved Context,
		// plus the same display helper this provider hands out.
		return RefactorUtils.getAsSingleton(() -> deviceSignalHelper, () -> deviceSignalHelper = new DeviceSignalHelper(getContextProvider().getContextSupplier(), getReaderDisplayHelper()));
	}

	@Override
	public ContextHelper getContextProvider() {
		return RefactorUtils.getAsSingleton(() -> contextHelper, () -> contextHelper = new ContextHelper(contextProvider));
	}

	@Override
	public StopWatch getStopWatch() {
		return RefactorUtils.getAsSingleton(() -> stopWatch, () -> stopWatch = new StopWatch());
	}

	@Override
	public EnterPinHelper getEnterPinHelper() {
		// Passes the provider itself, so the helper obtains its collaborators through these
		// getters rather than by constructing its own.
		return RefactorUtils.getAsSingleton(() -> enterPinHelper, () -> enterPinHelper = new EnterPinHelper(this));
	}

	@Override
	public EnterOfflinePinHelper getEnterOfflinePinHelper() {
		return RefactorUtils.getAsSingleton(() -> enterOfflinePinHelper, () -> enterOfflinePinHelper = new EnterOfflinePinHelper(this));
	}

	@Override
	public PinpadDriverClient getPinpadDriverClient() {
		return RefactorUtils.getAsSingleton(() -> pinpadDriverClient, () -> pinpadDriverClient = new PinpadDriverClient());
	}

	@Override
	public void clear() {
		// Nulling readerDisplayHelper and deviceSignalHelper together ensures a signal helper
		// created later is paired with a new display helper, not the old one.
		enterPinHelper = null;
		pinpadDriverClient = null;
		enterOfflinePinHelper = null;
		stopWatch = null;
		contextHelper = null;
		readerDisplayHelper = null;
		deviceSignalHelper = null;
	}
}
