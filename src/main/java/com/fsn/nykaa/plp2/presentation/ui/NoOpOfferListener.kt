/*
 * An OfferSelectionListener that ignores every offer selection, for callers that need a listener
 * but no reaction.
 */
package com.fsn.nykaa.plp2.presentation.ui

import com.fsn.nykaa.pdp.models.Product
import com.fsn.nykaa.plp.tradescheme.TSOffer
import com.fsn.nykaa.plp.view.OfferSelectionListener

class NoOpOfferListener : OfferSelectionListener {
    override fun onOfferSelected(product: Product, currentOffer: TSOffer?) {
        // No-op
    }
}
