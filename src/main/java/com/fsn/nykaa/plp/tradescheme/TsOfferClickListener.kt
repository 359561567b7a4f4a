/*
 * Callback that receives a chosen TSOffer together with its Product.
 */
package com.fsn.nykaa.plp.tradescheme

import com.fsn.nykaa.pdp.models.Product

interface TsOfferClickListener {
    fun onTsOfferSelected(product: Product, offer: TSOffer)
}
