/*
 * Callbacks for a product option list screen: option and swatch products with their addon strings,
 * a loading flag and the option count.
 */
package com.fsn.nykaa.pdp.productoption.views.contracts;

import com.fsn.nykaa.nykaabase.product.ProductUiCallbacks;
import com.fsn.nykaa.pdp.models.Product;

public interface ProductOptionListView extends ProductUiCallbacks {

    void showOptionProduct(Product product,String addons);

    void showSwatchProduct(Product product,String addons);

    void showProgress(boolean loading);

    void showCount(int optionCount);

}
