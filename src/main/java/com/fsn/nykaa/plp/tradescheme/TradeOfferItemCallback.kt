/*
 * Callback for a tap on more offers for a product at a list position.
 */
package com.fsn.nykaa.plp.tradescheme

import com.fsn.nykaa.pdp.models.Product

interface TradeOfferItemCallback {
    fun onMoreOfferClicked(product: Product, position: Int)
}
