/*
 * Connects the quantity control to the cart view model. One overload sends a delete-product intent
 * for the product. The other builds the quantity menu and, when the product has menus, the
 * trade-scheme menu. It does this as async children of the receiver scope and returns only after
 * both finish. It then hands the results and the max orderable quantity to ApplyContextUpdate
 * under Dispatchers.Main.
 */
package com.fsn.nykaa.plp2.presentation.ui.customview

import com.fsn.nykaa.cart2.main.presentation.CartIntent
import com.fsn.nykaa.cart2.main.presentation.CartViewModel
import com.fsn.nykaa.pdp.models.Product
import com.fsn.nykaa.recommendation.product.presentation.widget.RecommendationWidgetType
import android.widget.Button
import com.fsn.nykaa.NKUtils
import com.fsn.nykaa.cart2.main.presentation.CartActionListener
import com.fsn.nykaa.clevertap.PushClevertapEventViewModel
import com.fsn.nykaa.plp2.presentation.ConfirmDialogListener
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.withContext

/**
 * Only the ItemItem widget source sends product.positionInPlp. Every other source sends -1 in that
 * slot, while position and widgetSource are always passed.
 */
suspend fun AddToCartCoroutine(cartRangeAddViewV2: CartRangeAddViewV2,cartViewModel: CartViewModel, product: Product,isSetCart:Boolean,position: Int,impersonation: Boolean){
    if (cartRangeAddViewV2.widgetSource == RecommendationWidgetType.ItemItem)
        cartViewModel.eventChannel.send(CartIntent.DeleteProductCartIntent(product.id, isSetCart,position, cartRangeAddViewV2.widgetSource, product.positionInPlp, impersonation))
    else
        cartViewModel.eventChannel.send(CartIntent.DeleteProductCartIntent(product.id, isSetCart,position, cartRangeAddViewV2.widgetSource, -1, impersonation))
}

internal suspend fun CoroutineScope.AddToCartCoroutine(
    hasMenus: Boolean,
    product: Product,
    addRangeView: CartRangeAddViewV2,
    dropDownButton: Button,
    cartViewModel: CartViewModel,
    position: Int,
    cartActionListener: CartActionListener,
    confirmDialogListener: ConfirmDialogListener?,
    pushClevertapEventViewModel: PushClevertapEventViewModel
) {
    // Load all data concurrently
    val quantityRangeDeferred = async {
        addRangeView.noTS_Menu(
            product,
            dropDownButton,
            hasMenus,
            false
        )
    }
    // The trade-scheme load runs only when hasMenus is true, with both flags set to true. For
    // example, hasMenus=false makes one noTS_Menu call (false, false), and tradeSchemes becomes
    // null.
    val tradeSchemesDeferred = if (hasMenus) {
        async {
            addRangeView.noTS_Menu(
                product,
                dropDownButton,
                true,
                true
            )
        }
    } else null

    // Wait for data and setup UI on main thread
    val quantityList = quantityRangeDeferred.await()
    val tradeSchemes = tradeSchemesDeferred?.await()

    // This is computed after both awaits, on the caller's dispatcher rather than the main thread.
    val maxOrderQty = NKUtils.getMaxOrderableQuantity(
        product,
        hasMenus,
        true
    )

    // withContext suspends until ApplyContextUpdate returns, so this function finishes only after
    // the view has been set up.
    withContext(Dispatchers.Main) {
        ApplyContextUpdate(
            addRangeView,
            dropDownButton,
            quantityList,
            tradeSchemes,
            product,
            cartViewModel,
            position,
            cartActionListener,
            hasMenus,
            confirmDialogListener,
            maxOrderQty,
            pushClevertapEventViewModel
        )
    }
}
