/*
 * Groups coupons into three lists, available, applied and removed. Each list is created empty with
 * the object and is never replaced.
 */
package com.fsn.nykaa.cart2.coupons.domain.model;

import com.fsn.nykaa.checkout_v2.models.data.CouponData;

import java.util.ArrayList;

public final class CouponLists {

    private final ArrayList<CouponData> availableCoupons = new ArrayList<>();

    private final ArrayList<CouponData> appliedCoupons = new ArrayList<>();

    private final ArrayList<CouponData> removedCoupons = new ArrayList<>();

    public CouponLists() {
    }

    /**
     * Returns the live list, not a copy, so entries a caller adds or removes are seen by every
     * other holder of this object.
     */
    public final ArrayList<CouponData> getAppliedCoupons() {
        return appliedCoupons;
    }

    public final ArrayList<CouponData> getAvailableCoupons() {
        return availableCoupons;
    }

    public final ArrayList<CouponData> getRemovedCoupons() {
        return removedCoupons;
    }
}
