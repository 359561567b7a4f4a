/*
 * Sends a delete-product intent for the product on the cart view model's event channel.
 * TradeSchemeMenuCallback uses this for the remove entry of the trade-scheme menu.
 */
package com.fsn.nykaa.plp2.presentation.ui.customview

import com.fsn.nykaa.cart2.main.presentation.CartIntent
import com.fsn.nykaa.cart2.main.presentation.CartViewModel
import com.fsn.nykaa.pdp.models.Product
import com.fsn.nykaa.recommendation.product.presentation.widget.RecommendationWidgetType

suspend fun TradeSchemeAddToCartCoroutine(cartRangeAddViewV2: CartRangeAddViewV2, cartViewModel: CartViewModel, product: Product, isSetCart:Boolean, position: Int, impersonation: Boolean){
    // Only ItemItem widgets pass product.positionInPlp. Any other source passes -1 in that slot.
    if (cartRangeAddViewV2.widgetSource == RecommendationWidgetType.ItemItem)
        cartViewModel.eventChannel.send(CartIntent.DeleteProductCartIntent(product.id, isSetCart,position, cartRangeAddViewV2.widgetSource, product.positionInPlp, impersonation))
    else
        cartViewModel.eventChannel.send(CartIntent.DeleteProductCartIntent(product.id, isSetCart,position, cartRangeAddViewV2.widgetSource, -1, impersonation))
}
