/*
 * Callbacks for a single product option screen: loading and refresh states, whether buying is
 * enabled, a quantity position, a result object, the selected product with an error string, and
 * the empty state.
 */
package com.fsn.nykaa.pdp.productoption.views.contracts;

import com.fsn.nykaa.nykaabase.product.ProductUiCallbacks;
import com.fsn.nykaa.pdp.models.Product;

public interface ProductOptionView extends ProductUiCallbacks {

    void showLoading(boolean loading);

    void setRefreshing(boolean refreshing);

    void setBuyEnabled(boolean enabledBuy);

    void showQuantity(int position);

    void showResult(Object object);

    void showSelectedProduct(Product product, String errorString);

    void showEmptyState(boolean show);

}
