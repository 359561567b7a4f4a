package com.fsn.nykaa.pdp;

import com.fsn.nykaa.pdp.models.Product;

/**
 * Told when the product page's selected variant changes, so that its cart-quantity state (the
 * stock alert) follows the new variant; quantityUpdatedOrRemoved is true when the cart quantity
 * was just changed or removed.
 */
public interface PdpCallbacks {

    void onProductQuantityUpdated(Product product, boolean quantityUpdatedOrRemoved);
}
