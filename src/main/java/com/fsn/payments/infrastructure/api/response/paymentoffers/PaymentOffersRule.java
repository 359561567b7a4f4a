/*
 * Describes one payment offer, with its amounts as doubles and its display parts under
 * ExtraCartruleParams. That holder has two lists, banners and tags, and each tag has every field
 * of a banner. No field has a setter: name is public and can be written directly, while the rest
 * are set only by reflection.
 */
package com.fsn.payments.infrastructure.api.response.paymentoffers;

import java.util.List;

/**
 * A payment offer: its name, key, payment method, discount, the order amount after it, and its banners.
 */
public class PaymentOffersRule {

    /**
     * Primitive doubles, so a missing amount reads 0.0, not null.
     */
    private double discountAmount;

    private double finalOrderAmount;

    private double orderAmount;

    private String paymentMethod;

    private String ruleKey;

    private String genericDiscountMsg;

    private ExtraCartruleParams extraCartruleParams;

    public double getDiscountAmount() {
        return discountAmount;
    }

    public double getFinalOrderAmount() {
        return finalOrderAmount;
    }

    public double getOrderAmount() {
        return orderAmount;
    }

    public String getPaymentMethod() {
        return paymentMethod;
    }

    public String getRuleKey() {
        return ruleKey;
    }

    public String getGenericDiscountMsg() {
        return genericDiscountMsg;
    }

    public ExtraCartruleParams getExtraCartruleParams() {
        return extraCartruleParams;
    }

    public String name;

    public String getName() {
        return name;
    }

    public static class ExtraCartruleParams {

        private List<OfferBanner> offerBanner;

        public List<OfferBanner> getOfferBanner() {
            return offerBanner;
        }

        private List<OfferTag> tag;

        public List<OfferTag> getTag() {
            return tag;
        }
    }
}
