/*
 * Holds applied and available offer wrappers in two lists that start empty and are returned
 * directly, so callers read and modify them in place.
 */
package com.fsn.nykaa.offernudges.data.model;

import java.util.ArrayList;

public final class OfferCouponDetails {
    private ArrayList<OfferAndCouponWrapper> appliedOffers = new ArrayList<>();
    private ArrayList<OfferAndCouponWrapper> availableOffers = new ArrayList<>();

    public final ArrayList<OfferAndCouponWrapper> getAppliedOffers() {
        return this.appliedOffers;
    }

    public final ArrayList<OfferAndCouponWrapper> getAvailableOffers() {
        return this.availableOffers;
    }
}
