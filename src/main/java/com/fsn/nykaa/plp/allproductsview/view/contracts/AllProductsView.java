/*
 * Product UI callbacks plus what a list presenter drives: refresh, add products, progress
 * visibility and starting activities for a result.
 */
package com.fsn.nykaa.plp.allproductsview.view.contracts;

import android.content.Intent;

import com.fsn.nykaa.nykaabase.product.ProductUiCallbacks;

import java.util.ArrayList;

public interface AllProductsView extends ProductUiCallbacks {

    void refreshProducts();

    void showProducts(ArrayList products);

    void setProgressVisible(boolean visible);

    void launchForResult(Intent intent, int requestCode);
}
