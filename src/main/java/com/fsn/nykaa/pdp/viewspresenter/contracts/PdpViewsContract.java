/*
 * Declares what a product-page view offers beyond ProductActions: selection queries, state
 * restoration, showing and hiding a loading indicator, and sharing a product by image, name and
 * id.
 */
package com.fsn.nykaa.pdp.viewspresenter.contracts;

import android.os.Bundle;
import android.view.View;

import com.fsn.nykaa.nykaabase.product.ProductActions;

import java.util.ArrayList;

public interface PdpViewsContract extends ProductActions {

    boolean isViewSelected(View view);

    ArrayList getSelectedItems();
    void restoreState(Bundle bundle);
    void showLoading();
    void hideLoading();
    void shareProduct(String image, String name, String id);
}
