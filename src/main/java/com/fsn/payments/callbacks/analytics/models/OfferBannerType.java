/*
 * Kinds of offer banner; PaymentDetails is the only value.
 */
package com.fsn.payments.callbacks.analytics.models;

public enum OfferBannerType {

    PaymentDetails

}
