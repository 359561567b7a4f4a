/*
 * Product UI callbacks plus a way to set the host's toolbar title.
 */
package com.fsn.nykaa.plp.allproductsview.view.contracts;

import com.fsn.nykaa.nykaabase.product.ProductUiCallbacks;

public interface ActivityTitleView extends ProductUiCallbacks {

    void setToolbarTitle(String title);

}
