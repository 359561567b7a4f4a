/*
 * Callback contract for checkout actions such as applying a coupon, toggling wallet payment,
 * retrying, paying, clearing the cart and dismissing.
 */
package com.fsn.nykaa.checkout_v2.utils.listeners;

public interface CheckoutEventListener {
    void onCouponApplied(String couponCode);
    void onToggleChanged(boolean payViaWallet);

    void onRetry();

    void onMessageShown(String errorMessage);

    void onProceed();

    void onClearCart();

    void onAmountChanged(double previousAmount);

    void onPayClicked();

    void onReset();

    void onDismiss();
}
