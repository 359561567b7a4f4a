/*
 * Gateway-independent checks that gateway helpers share when handling a payment request.
 */
package com.fsn.payments.payment;

import android.text.TextUtils;

import com.fsn.payments.builder.PaymentRequest;
import com.fsn.payments.infrastructure.api.response.getinfoforpaymentcreation.DownBanks;

import java.util.ArrayList;
import java.util.List;

public abstract class PaymentGatewayHelper {

    /**
     * True when the request lacks a session token and the gateway is neither listed name; a null
     * request counts as lacking one. For example, a null request with gateway "x" gives true.
     */
    public boolean shouldSkipGateway(PaymentRequest request, String paymentGateway) {
        return TextUtils.isEmpty(request != null ? request.getSessionToken() : "") && !"cashfree_payment_gateway"
                .equals(paymentGateway) && !"cashfree_seamless".equals(paymentGateway);
    }

    /**
     * A null request or null cart items yields a new empty list rather than null.
     */
    public List getPaymentOptions(PaymentRequest request) {
        if (request != null && request.getCartItems() != null)
            return request.getCartItems();
        return new ArrayList();
    }

    public boolean isSupportedBank(String paymentCode, DownBanks downBanks) {
        return paymentCode.equals(downBanks.getPayuCode()) ||
                paymentCode.equals(downBanks.getRazorpayCode()) ||
                paymentCode.equals(downBanks.getCashfreeCode());
    }
}
