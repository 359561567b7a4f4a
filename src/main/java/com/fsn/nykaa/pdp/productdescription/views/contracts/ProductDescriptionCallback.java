/*
 * Callback asking for a product's description to be shown with a given tab selected.
 */
package com.fsn.nykaa.pdp.productdescription.views.contracts;

import com.fsn.nykaa.pdp.models.Product;
import com.fsn.nykaa.pdp.productdescription.enums.ProductInfoTab;

public interface ProductDescriptionCallback {
    void showDescription(Product product, ProductInfoTab selectedTab);
}
