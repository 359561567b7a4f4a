/*
 * Single-method callback interface with a no-argument completion notification.
 */
package com.fsn.nykaa.cart2.main.presentation.cartrevamp.offersdelta;

public interface OffersDeltaCallback {
    void onComplete();
}
