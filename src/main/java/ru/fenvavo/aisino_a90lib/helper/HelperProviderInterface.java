/*
 * Lists the card-reading helpers a provider hands out, one getter per helper type, plus clear() to
 * drop whatever the provider has cached.
 */
package ru.fenvavo.aisino_a90lib.helper;

import ru.fenvavo.aisino_a90lib.helper.contact.ContactHelper;
import ru.fenvavo.aisino_a90lib.helper.contactless.ContactlessHelper;
import ru.fenvavo.aisino_a90lib.helper.magnetic.MagneticStripeHelper;
import ru.fenvavo.aisino_a90lib.helper.magnetic.MagneticStripeParser;
import ru.fenvavo.aisino_a90lib.transaction.GetTlvHelper;
import ru.fenvavo.aisino_a90lib.transaction.TrackHelper;
import ru.fenvavo.aisino_a90lib.transaction.reading.DetectCardHelper;

public interface HelperProviderInterface {

    GetTlvHelper getGetTlvHelper();

    TrackHelper getTrackHelper();

    DetectCardHelper getDetectCardHelper();

    ContactlessHelper getContactlessHelper();

    ContactHelper getContactHelper();

    MagneticStripeHelper getMagneticStripeHelper();

    MagneticStripeParser getMagneticStripeParser();

    /**
     * Used to reset cached helpers; instances already returned stay with their callers.
     */
    void clear();
}
