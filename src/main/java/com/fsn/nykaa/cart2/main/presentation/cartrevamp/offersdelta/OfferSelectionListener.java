/*
 * Callback taking a DeltaOffersBottomSheet; OffersDeltaBaseFragment's inject step invokes it on
 * its component.
 */
package com.fsn.nykaa.cart2.main.presentation.cartrevamp.offersdelta;

public interface OfferSelectionListener {
    void onOfferSelected(DeltaOffersBottomSheet offer);
}
