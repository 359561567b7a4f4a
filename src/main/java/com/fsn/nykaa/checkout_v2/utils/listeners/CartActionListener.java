/*
 * Callback contract reporting either one updated cart item or a whole updated cart.
 */
package com.fsn.nykaa.checkout_v2.utils.listeners;

import com.fsn.nykaa.model.objects.Cart;
import com.fsn.nykaa.model.objects.CartItem;

public interface CartActionListener {
    void onCartItemUpdated(CartItem item, String analyticsType);

    void onCartUpdated(Cart cart, boolean isCaF);
}
