/*
 * Callback for passing a product together with the trade scheme offer chosen for it.
 */
package com.fsn.nykaa.plp.view;

import com.fsn.nykaa.pdp.models.Product;
import com.fsn.nykaa.plp.tradescheme.TSOffer;

public interface OfferSelectionListener {
    void onOfferSelected(Product product, TSOffer offer);
}
