/*
 * Contract for the offer landing presenter: product actions plus loading an offer from a bundle.
 */
package com.fsn.nykaa.plp.offerlanding.presenter.contracts;

import android.os.Bundle;

import com.fsn.nykaa.nykaabase.product.ProductActions;

public interface OfferLandingPresenterContract extends ProductActions {
    void loadOffer(Bundle bundle);
}
