package com.fsn.nykaa.listeners;

import com.fsn.nykaa.checkout_v2.models.data.SavedPaymentInfo;

/**
 * Checkout host contract: supplies login state, token, package and saved payment data, and
 * receives the payment outcome.
 */
public interface CheckoutView {
    boolean isLoggedIn();
    String getUserToken();
    String getPackageName();
    SavedPaymentInfo getSavedPaymentInfo();
    void onPaymentResult(boolean success, String orderId);
}
