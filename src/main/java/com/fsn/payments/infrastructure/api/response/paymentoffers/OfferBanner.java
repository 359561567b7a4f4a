package com.fsn.payments.infrastructure.api.response.paymentoffers;

public class OfferBanner {
}
