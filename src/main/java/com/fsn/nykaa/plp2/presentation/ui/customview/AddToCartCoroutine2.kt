/*
 * Collects the data an add-to-cart range view needs, then applies it: a context item list always,
 * and a reloaded cart list only when shadeCount is true. Both results, the max orderable quantity
 * and the listeners go to ApplyContextUpdate on the main dispatcher.
 */
package com.fsn.nykaa.plp2.presentation.ui.customview

import android.content.Context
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
 * Suspends until both child loads finish, so a failure from either await reaches the caller before
 * any view update.
 */
suspend fun CoroutineScope.addToCartCoroutine2(
    shadeCount: Boolean,
    product: Product,
    cartRangeAddView: CartRangeAddViewV2,
    context: Context,
    mRangeAddBtn: Button,
    cartViewModel: CartViewModel,
    position: Int,
    mListener: CartActionListener,
    plpClickListener: ConfirmDialogListener?,
    mViewModel: PushClevertapEventViewModel,
) {
    // Both loads run concurrently; the view is then updated on the main thread.
    val contextItemListDeferred = async {
        LoadContextItemsAsync(cartRangeAddView, product, context, shadeCount)
    }


    // With shadeCount false no reload starts and reloadCartList stays null, which
    // ApplyContextUpdate then receives.
    val reloadCartListDeferred = if (shadeCount) {
        async { reloadCartCoroutine(cartRangeAddView, product, context) }
    } else {
        null
    }

    val contextItemList = contextItemListDeferred.await()
    val reloadCartList = reloadCartListDeferred?.await()

    // Computed on the caller's dispatcher after both awaits, passing shadeCount with a fixed true
    // flag.
    val maxOrderableQuantity = NKUtils.getMaxOrderableQuantity(product, shadeCount, true)

    withContext(Dispatchers.Main) {
        ApplyContextUpdate(
            cartRangeAddView,
            mRangeAddBtn,
            contextItemList,
            reloadCartList,
            product,
            cartViewModel,
            position,
            mListener,
            shadeCount,
            plpClickListener,
            maxOrderableQuantity,
            mViewModel
        )
    }
}
