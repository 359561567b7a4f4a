package com.fsn.nykaa.offernudges.data.model;

import java.util.ArrayList;

public final class OfferCouponDetails {
    /**
     * Both lists start empty and are never reassigned, so the getters never return null. They
     * return the live list, not a copy.
     */
    private ArrayList appliedOffers = new ArrayList();
    private ArrayList availableOffers = new ArrayList();

    public final ArrayList getAppliedOffers() {
        return this.appliedOffers;
    }

    public final ArrayList getAvailableOffers() {
        return this.availableOffers;
    }
}
