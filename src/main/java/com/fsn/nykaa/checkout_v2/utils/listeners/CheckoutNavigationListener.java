/*
 * Callback contract for two navigation requests: going back and going to the cart.
 */
package com.fsn.nykaa.checkout_v2.utils.listeners;

public interface CheckoutNavigationListener {

    void onNavigateBack();

    void onNavigateToCart();
}
