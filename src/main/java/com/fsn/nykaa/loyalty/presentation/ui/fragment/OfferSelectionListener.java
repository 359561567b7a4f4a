/*
 * Callback contract through which a selected Offer is passed to its implementer.
 */
package com.fsn.nykaa.loyalty.presentation.ui.fragment;

import com.fsn.nykaa.loyalty.data.api.model.Offer;

public interface OfferSelectionListener {
    void onOfferSelected(Offer offer);
}
