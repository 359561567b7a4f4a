/*
 * Marker contract for the product list presenter that adds nothing beyond ProductActions.
 */
package com.fsn.nykaa.plp.offerlanding.presenter.contracts;

import com.fsn.nykaa.nykaabase.product.ProductActions;

public interface ProductListPresenterContract extends ProductActions {

}
