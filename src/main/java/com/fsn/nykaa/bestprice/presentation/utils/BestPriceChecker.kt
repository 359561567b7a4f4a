/*
 * Decides whether the price a product is carried at in the cart counts as its best price. It reads
 * the cart item map and the applied trade-scheme map from User for the given context. It takes the
 * lower of the applied trade-scheme price and the cart's net landing price, or of the product's
 * final price and the cart price when no scheme applies. That lower price counts if it is at or
 * within 0.05 above bestPrice.price. A product with no bestPrice, or one that is not in the cart,
 * yields false.
 */
package com.fsn.nykaa.bestprice.presentation.utils

import android.content.Context
import com.fsn.nykaa.model.objects.CartItem
import com.fsn.nykaa.model.objects.User
import com.fsn.nykaa.pdp.models.Product
import com.fsn.nykaa.plp.tradescheme.TradeSchemeOffer
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.text.NumberFormat
import java.util.Locale

abstract class BestPriceChecker {
    companion object {
        fun isBestPriceApplicable(context: Context, product: Product): Boolean {
            var isBestPriceApplicable = false
            if (product.bestPrice == null) return false
            // The cart map is keyed by product id, while the trade-scheme map below is keyed by
            // sku.
            val cartData: HashMap<String, CartItem>? = User.getCartItemDataMap(context)
            val appliedTradeSchemeOffers: HashMap<String, TradeSchemeOffer>? = User.getAppliedTSOnProduct(context)
            if (cartData != null && cartData[product.id] != null) {
                val cartItem = cartData[product.id]
                var priceInCart = product.finalPrice
                try {
                    val priceFormat: NumberFormat = DecimalFormat("#.##", DecimalFormatSymbols(Locale.US))
                    if (cartItem != null) {
                        cartItem.qty
                        priceInCart = priceFormat.format(cartItem.netLandingPrice).toDouble()
                    }
                } catch (e: Exception) {
                    // A zero cart price makes both branches below return false.
                    priceInCart = 0.0
                }
                val priceAfterAppliedTs = appliedTradeSchemeOffers?.get(product.sku)?.price
                if (priceAfterAppliedTs != null) {
                    var lowestPrice =
                        java.lang.Math.min(appliedTradeSchemeOffers?.get(product.sku)?.price!!, priceInCart)
                    if (lowestPrice > 0) {
                        // a price within 0.05 above the best price still counts as the best price
                        if (lowestPrice <= product.bestPrice?.price ?: 0.0 || (lowestPrice - (product.bestPrice?.price
                                ?: 0.0)) <= 0.05) {
                            isBestPriceApplicable = true
                        }
                    }
                    return isBestPriceApplicable
                } else if (priceInCart > 0.0) {
                    val lowestPrice =
                        java.lang.Math.min(product.finalPrice, priceInCart)
                    if (lowestPrice > 0) {
                        if (lowestPrice <= product.bestPrice?.price ?: 0.0 || (lowestPrice - (product.bestPrice?.price
                                ?: 0.0)) <= 0.05) {
                            isBestPriceApplicable = true
                        }
                    }
                    return isBestPriceApplicable
                }
            }
            return isBestPriceApplicable
        }

    }
}
