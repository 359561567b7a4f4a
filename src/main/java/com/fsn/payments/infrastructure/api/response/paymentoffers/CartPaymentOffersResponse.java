package com.fsn.payments.infrastructure.api.response.paymentoffers;

import java.util.List;

/**
 * The payment offers of the cart and the customer's type.
 */
public class CartPaymentOffersResponse {

    private int customerType;

    public int getCustomerType() {
        return customerType;
    }

    public List<PaymentOffersRule> paymentOffersRules;

    public List<PaymentOffersRule> getPaymentOffersRules() {
        return paymentOffersRules;
    }
}
