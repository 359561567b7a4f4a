/*
 * Holds the JSON key names used by the offer nudges API as constants. They are assigned once in
 * the static initializer and exposed through matching getters that return the same strings.
 */
package com.fsn.nykaa.offernudges.data.api;

public abstract class OfferNudgesApiKeys {

    public static final String cartEmptyKey;
    public static final String imageUrlKey;
    public static final String appliedOfferKey;
    public static final String availableOfferKey;
    public static final String brandIdKey;
    public static final String couponKey;
    public static final String offerTypeKey;
    public static final String offerKey;

    public static final String getCartEmptyKey() {
        return cartEmptyKey;
    }

    public static final String getImageUrlKey() {
        return imageUrlKey;
    }

    public static final String getAppliedOfferKey() {
        return appliedOfferKey;
    }

    public static final String getAvailableOfferKey() {
        return availableOfferKey;
    }

    public static final String getBrandIdKey() {
        return brandIdKey;
    }

    public static final String getCouponKey() {
        return couponKey;
    }

    public static final String getOfferTypeKey() {
        return offerTypeKey;
    }

    public static final String getOfferKey() {
        return offerKey;
    }

    static {
        // The class initializer runs before any static getter returns, so every getter sees these
        // values; getOfferTypeKey, for example, returns offerType.
        offerKey = "offer";
        couponKey = "coupon";
        offerTypeKey = "offerType";
        brandIdKey = "brandId";
        availableOfferKey = "availableOfferAndCouponDetails";
        appliedOfferKey = "appliedOfferAndCouponDetails";
        imageUrlKey = "imgUrl";
        cartEmptyKey = "isCartEmpty";
    }
}
