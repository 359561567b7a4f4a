/*
 * Screen contract: the shared product UI callbacks plus one hook that renders a loaded Product.
 */
package com.fsn.nykaa.pdp.tryiton.view.contracts;

import com.fsn.nykaa.nykaabase.product.ProductUiCallbacks;
import com.fsn.nykaa.pdp.models.Product;

public interface TryItOnView extends ProductUiCallbacks {
    void showTryItOnProduct(Product product);
}
