/*
 * Picks at most one warning for the payment options from the payment info's alerts, in list order,
 * and exposes its message and type. When nothing matches, getMessage() returns null and
 * getWarningType() returns 0.
 */
package com.fsn.payments.model;

import android.content.Context;
import android.text.TextUtils;

import com.fsn.payments.builder.PaymentRequest;
import com.fsn.payments.enums.PaymentMethods;
import com.fsn.payments.infrastructure.api.response.getinfoforpaymentcreation.GetInfoForPaymentCreationResponse;
import com.fsn.payments.infrastructure.api.response.getinfoforpaymentcreation.PaymentAlert;

/**
 * The warning shown over all payment methods: the message of the first alert on a method of the
 * cart that warns (type 2) or hides it (type 3), or none.
 */
public class GetAllPaymentsWarningMessage {

    private String message;
    private int warningType;

    public GetAllPaymentsWarningMessage(Context context, PaymentRequest request, GetInfoForPaymentCreationResponse info) {
        if (info == null || info.getPaymentAlert() == null) {
            return;
        }
        for (PaymentAlert alert : info.getPaymentAlert()) {
            boolean warns = alert.getStatus() == PaymentAlert.PaymentAlertStatus.Warning.getStatus()
                    || alert.getStatus() == PaymentAlert.PaymentAlertStatus.Hide.getStatus();
            // The first alert that warns or hides, has text and applies to the cart wins, and
            // later ones are ignored. With alerts [Warning with no text, Hide with text on a cart
            // method], the second is taken.
            if (warns && !TextUtils.isEmpty(alert.getMessage()) && isCartMethod(request, alert.getMode())) {
                message = alert.getMessage();
                warningType = alert.getStatus();
                return;
            }
        }
    }

    private static boolean isCartMethod(PaymentRequest request, String mode) {
        // Without a request or its cart items, every mode counts as applying, and so does a mode
        // that parses to no method.
        if (request == null || request.getCartItems() == null) {
            return true;
        }
        PaymentMethods method = PaymentMethods.parsePaymentMethodKey(mode);
        return method == null || request.getCartItems().contains(method);
    }

    public String getMessage() {
        return message;
    }

    public int getWarningType() {
        return warningType;
    }
}
