/*
 * Lazily creates and caches one instance of each card-reading helper (TLV, track, card detection,
 * contact, contactless, magnetic stripe) behind HelperProviderInterface. Each getter hands
 * RefactorUtils.getAsSingleton a lambda that reads its volatile field and a lambda that builds the
 * object and assigns that field. GetTlvHelper is the only helper built from others: it takes the
 * contactless and contact helpers from this same provider. clear() nulls every field, so the field
 * readers see null again.
 */
package ru.fenvavo.aisino_a90lib.helper;

import ru.fenvavo.aisino_a90lib.helper.contact.ContactHelper;
import ru.fenvavo.aisino_a90lib.helper.contactless.ContactlessHelper;
import ru.fenvavo.aisino_a90lib.helper.magnetic.MagneticStripeHelper;
import ru.fenvavo.aisino_a90lib.helper.magnetic.MagneticStripeParser;
import ru.fenvavo.aisino_a90lib.transaction.GetTlvHelper;
import ru.fenvavo.aisino_a90lib.transaction.TrackHelper;
import ru.fenvavo.aisino_a90lib.transaction.reading.DetectCardHelper;
import ru.fenvavo.aisino_a90lib.utils.RefactorUtils;

public class HelperProvider implements HelperProviderInterface {

	/**
	 * Volatile makes a write by one thread's creator lambda visible to reads on other threads; the
	 * creator both assigns the field and yields the new value.
	 */
	private volatile GetTlvHelper getTlvHelper;
	private volatile TrackHelper trackHelper;
	private volatile DetectCardHelper detectCardHelper;
	private volatile ContactlessHelper contactlessHelper;
	private volatile ContactHelper contactHelper;
	private volatile MagneticStripeHelper magneticStripeHelper;
	private volatile MagneticStripeParser magneticStripeParser;

	@Override
	public GetTlvHelper getGetTlvHelper() {
		// Building GetTlvHelper calls the contactless and contact getters, which may create those
		// helpers first. The new GetTlvHelper then holds the same instances those getters return.
		return RefactorUtils.getAsSingleton(() -> getTlvHelper, () -> getTlvHelper = new GetTlvHelper(getContactlessHelper(), getContactHelper()));
	}

	@Override
	public TrackHelper getTrackHelper() {
		return RefactorUtils.getAsSingleton(() -> trackHelper, () -> trackHelper = new TrackHelper());
	}

	@Override
	public DetectCardHelper getDetectCardHelper() {
		return RefactorUtils.getAsSingleton(() -> detectCardHelper, () -> detectCardHelper = new DetectCardHelper());
	}

	@Override
	public ContactlessHelper getContactlessHelper() {
		return RefactorUtils.getAsSingleton(() -> contactlessHelper, () -> contactlessHelper = new ContactlessHelper());
	}

	@Override
	public ContactHelper getContactHelper() {
		return RefactorUtils.getAsSingleton(() -> contactHelper, () -> contactHelper = new ContactHelper());
	}

	@Override
	public MagneticStripeHelper getMagneticStripeHelper() {
		return RefactorUtils.getAsSingleton(() -> magneticStripeHelper, () -> magneticStripeHelper = new MagneticStripeHelper());
	}

	@Override
	public MagneticStripeParser getMagneticStripeParser() {
		return RefactorUtils.getAsSingleton(() -> magneticStripeParser, () -> magneticStripeParser = new MagneticStripeParser());
	}

	@Override
	public void clear() {
		getTlvHelper = null;
		trackHelper = null;
		detectCardHelper = null;
		contactlessHelper = null;
		contactHelper = null;
		magneticStripeHelper = null;
		magneticStripeParser = null;
	}
}
