package com.fsn.nykaa.pdp.views.contracts;

import com.fsn.nykaa.nykaabase.product.ProductUiCallbacks;

/**
 * The product page's pincode check view: the product callbacks plus the delivery-check result.
 */
public interface ProductListView extends ProductUiCallbacks {
    /**
     * Receives the pincode delivery check answer (a PincodeDeliveryCheck).
     */
    void showComboList(Object obj);
}
