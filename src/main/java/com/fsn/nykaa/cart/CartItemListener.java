/*
 * Callbacks a cart item view uses for clicks, item updates and brand-group views.
 */
package com.fsn.nykaa.cart;

import android.view.View;

import com.fsn.nykaa.model.objects.CartItem;

public interface CartItemListener {
    void onViewClicked(View view, int viewId);

    void onCartItemUpdated(CartItem cartItem);

    void setBrandGroupView(View view);
}
