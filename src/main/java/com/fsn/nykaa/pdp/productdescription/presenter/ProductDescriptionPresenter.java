/*
 * Reads the product, the initial tab and a tab type from the launching intent's extras and hands
 * the product and tab to the view. After detachView drops the view, any later loadState call does
 * nothing.
 */
package com.fsn.nykaa.pdp.productdescription.presenter;

import android.os.Bundle;

import com.fsn.nykaa.pdp.models.Product;
import com.fsn.nykaa.pdp.productdescription.enums.ProductInfoTab;
import com.fsn.nykaa.pdp.productdescription.views.contracts.ProductDescriptionCallback;

public class ProductDescriptionPresenter {
    private Product product;
    private ProductInfoTab selectedTab;
    private String tabType = "";
    private ProductDescriptionCallback view;

    public ProductDescriptionPresenter(ProductDescriptionCallback view) {
        this.view = view;
    }

    public void loadState(Bundle extras) {
        if (view == null) {
            return;
        }
        if (null != extras) {
            // These keys must match those the launcher writes. tabType defaults to empty and is
            // stored but never passed on; with null extras the view receives whatever the fields
            // already hold.
            tabType = extras.getString("ProductDescriptionActivity.tabType", "");
            product = extras.getParcelable("pdpproductdata");
            selectedTab = (ProductInfoTab) extras.getSerializable("user_selected_p_info_option");
        }
        view.showDescription(product, selectedTab);
    }

    public void detachView() {
        view = null;
    }
}
