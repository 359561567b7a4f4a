/*
 * Callback invoked with a product whose cart quantity has changed.
 */
package com.fsn.nykaa.plp.tradescheme

import com.fsn.nykaa.pdp.models.Product

interface TradeCartUpdateCallback {
    fun onCartQtyUpdate(product: Product)
}
