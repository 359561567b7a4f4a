/*
 * Single-method callback interface with a no-argument dismiss notification.
 */
package com.fsn.nykaa.cart2.main.presentation.cartrevamp.offersdelta;

public interface OfferDismissListener {
    void onDismiss();
}
