/*
 * Callback reporting a cart action on a product together with its target quantity.
 */
package com.fsn.nykaa.cart2.main.presentation;

import com.fsn.nykaa.pdp.models.Product;

public interface CartActionListener {
    void onCartItemAction(Product product, int targetQuantity, CartAction type);
}
