/*
 * Feeds every cart state the view model emits into a CartStateCollector bound to this view,
 * suspending while it collects.
 */
package com.fsn.nykaa.plp2.presentation.ui.customview

import com.fsn.nykaa.cart2.main.presentation.CartViewModel

suspend fun CartStateObserverCoroutine(cartViewModel: CartViewModel,cartRangeAddViewV2: CartRangeAddViewV2){
  cartViewModel.state.collect(CartStateCollector(cartRangeAddViewV2))
}
