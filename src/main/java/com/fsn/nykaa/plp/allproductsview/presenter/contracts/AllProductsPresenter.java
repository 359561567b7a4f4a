/*
 * Product actions plus a setup step that reads an arguments bundle.
 */
package com.fsn.nykaa.plp.allproductsview.presenter.contracts;

import android.os.Bundle;

import com.fsn.nykaa.nykaabase.product.ProductActions;

public interface AllProductsPresenter extends ProductActions {

    void initialize(Bundle arguments);
}
