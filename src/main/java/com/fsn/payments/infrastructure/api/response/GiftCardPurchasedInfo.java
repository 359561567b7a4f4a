package com.fsn.payments.infrastructure.api.response;

import com.fsn.networking.callback.model.Error;
import com.fsn.payments.enums.PaymentStatus;

/**
 * A purchased gift card: its number and payment status, or the error of the request.
 */
public class GiftCardPurchasedInfo {

    private String giftCardNumber;

    private PaymentStatus paymentStatus;

    public String getGiftCardNumber() {
        return giftCardNumber;
    }

    public PaymentStatus getPaymentStatus() {
        return paymentStatus;
    }

    private transient Error error;

    public Error getError() {
        return error;
    }

    public void setError(Error error) {
        this.error = error;
    }
}
