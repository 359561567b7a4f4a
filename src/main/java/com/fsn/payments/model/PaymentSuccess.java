/*
 * Holds the outcome of a finished payment, set once through the constructor and read through
 * getters, with no setters. It carries both a single gift card info and a list, and does not check
 * that they agree or are non-null, so readers must handle either being null.
 */
package com.fsn.payments.model;

import com.fsn.payments.enums.PaymentType;
import com.fsn.payments.infrastructure.api.response.GiftCardPurchasedInfo;
import com.fsn.payments.infrastructure.api.response.order.OrderResponse;
import java.util.List;

/**
 * A completed payment: what it paid for, the order and the gift cards bought.
 */
public class PaymentSuccess {

    private PaymentType paymentType;

    private OrderResponse orderResponse;

    private GiftCardPurchasedInfo giftCardInfo;

    private List<GiftCardPurchasedInfo> giftCards;

    public PaymentSuccess(PaymentType paymentType, OrderResponse orderResponse, GiftCardPurchasedInfo giftCardInfo, List<GiftCardPurchasedInfo> giftCards) {
        this.paymentType = paymentType;
        this.orderResponse = orderResponse;
        this.giftCardInfo = giftCardInfo;
        this.giftCards = giftCards;
    }

    public PaymentType getPaymentType() {
        return paymentType;
    }

    public OrderResponse getOrderResponse() {
        return orderResponse;
    }

    public GiftCardPurchasedInfo getGiftCardInfo() {
        return giftCardInfo;
    }

    public List<GiftCardPurchasedInfo> getGiftCards() {
        return giftCards;
    }
}
