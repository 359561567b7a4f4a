/*
 * Events a product list reports to its host: clicks, add-to-bag, wishlist changes, refresh
 * requests, cart item changes, and product swaps or removals.
 */
package com.fsn.nykaa.plp.callbacks;

import com.fsn.nykaa.model.objects.CartItem;
import com.fsn.nykaa.pdp.models.Product;

public interface ProductListCallbacks {
    void onProductClicked(Product product);

    void onAddToBag(Product product);

    void onProductUpdated(Product product, int i, boolean wishListed);

    void onRefreshRequested();

    void onCartItemChanged(CartItem cartItem);

    void onProductSwapped(int position, Product toSwapWith, Product newProduct);

    void onProductRemoved(Product newProduct);
}
