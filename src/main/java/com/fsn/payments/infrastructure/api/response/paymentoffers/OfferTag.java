package com.fsn.payments.infrastructure.api.response.paymentoffers;

/**
 * A tag of an offer: the same image, name, terms link and label as its banners.
 */
public class OfferTag extends OfferBanner {
}
