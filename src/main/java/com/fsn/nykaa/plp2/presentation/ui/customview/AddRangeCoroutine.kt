/*
 * Builds a product's quantity-range dropdown. It parses trade-scheme data for the given
 * quantityRange, then passes the parsed lists and the maximum orderable quantity to
 * CartRangeAddViewV2.showMenuList on the main thread. The second list is parsed only when hasMenus
 * is true.
 */
package com.fsn.nykaa.plp2.presentation.ui.customview

import android.widget.Button
import com.fsn.nykaa.NKUtils
import com.fsn.nykaa.cart2.main.presentation.CartActionListener
import com.fsn.nykaa.cart2.main.presentation.CartViewModel
import com.fsn.nykaa.clevertap.PushClevertapEventViewModel
import com.fsn.nykaa.pdp.models.Product
import com.fsn.nykaa.plp2.presentation.ConfirmDialogListener
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.withContext

/**
 * Same flow as AddToCartCoroutine, but it takes getRangeMenus with quantityRange.
 */
internal suspend fun CoroutineScope.AddRangeCoroutine(
    hasMenus: Boolean,
    product: Product,
    addRangeView: CartRangeAddViewV2,
    quantityRange: Int,
    dropDownButton: Button,
    cartViewModel: CartViewModel,
    position: Int,
    cartActionListener: CartActionListener,
    confirmDialogListener: ConfirmDialogListener?,
    pushClevertapEventViewModel: PushClevertapEventViewModel
) {
    // Load both lists concurrently
    val deferredEligibilityListener = async { addRangeView.parseRatioTSData(product, quantityRange, hasMenus, false) }
    // When hasMenus is false no second job starts, so menuListener stays null and showMenuList
    // receives null for that list.
    val deferredMenuListener = if (hasMenus) async { addRangeView.parseRatioTSData(product, quantityRange, true, true) } else null

    // The menu job already runs alongside the eligibility job, so awaiting this one first costs
    // nothing. Both jobs must finish before the UI step.
    val eligibilityList = deferredEligibilityListener.await()
    val menuListener = deferredMenuListener?.await()

    val maxOrderQty = NKUtils.getMaxOrderableQuantity(product, hasMenus, true)

    // Only the view call is moved to the main dispatcher. The parsing above runs on whatever
    // dispatcher the caller's scope uses.
    withContext(Dispatchers.Main) {
        addRangeView.showMenuList(
            dropDownButton,
            eligibilityList,
            menuListener,
            product,
            cartViewModel,
            position,
            true,
            cartActionListener,
            hasMenus,
            confirmDialogListener,
            maxOrderQty,
            pushClevertapEventViewModel
        )
    }
}
