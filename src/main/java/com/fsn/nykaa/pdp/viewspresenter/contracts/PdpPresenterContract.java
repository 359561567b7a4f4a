/*
 * Marker contract that gives the product-page presenter the ProductActions operations without
 * adding any of its own.
 */
package com.fsn.nykaa.pdp.viewspresenter.contracts;

import com.fsn.nykaa.nykaabase.product.ProductActions;

public interface PdpPresenterContract extends ProductActions {
}
