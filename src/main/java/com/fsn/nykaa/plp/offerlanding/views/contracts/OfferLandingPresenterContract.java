/*
 * Inherits every callback of ProductUiCallbacks and declares no members of its own.
 */
package com.fsn.nykaa.plp.offerlanding.views.contracts;

import com.fsn.nykaa.nykaabase.product.ProductUiCallbacks;

public interface OfferLandingPresenterContract extends ProductUiCallbacks {
}
