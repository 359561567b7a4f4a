package com.fsn.nykaa.cart2.coupons.domain.model;

import java.util.ArrayList;

/**
 * Holds three mutable coupon lists. The getters return the live lists, so callers' changes show up
 * here.
 */
public final class CouponLists {

    private final ArrayList availableCoupons = new ArrayList();

    private final ArrayList appliedCoupons = new ArrayList();

    private final ArrayList removedCoupons = new ArrayList();

    public CouponLists() {
    }

    public final ArrayList getAppliedCoupons() {
        return appliedCoupons;
    }

    public final ArrayList getAvailableCoupons() {
        return availableCoupons;
    }

    public final ArrayList getRemovedCoupons() {
        return removedCoupons;
    }
}
