/*
 * Hands already-built quantity-range and trade-scheme menu lists straight to
 * CartRangeAddViewV2.showMenuList, with the same fixed true flag that AddRangeCoroutine passes. It
 * does no parsing and no dispatcher switch, so the caller's context decides which thread
 * showMenuList runs on.
 */
package com.fsn.nykaa.plp2.presentation.ui.customview

import android.widget.Button
import com.fsn.nykaa.cart2.main.presentation.CartActionListener
import com.fsn.nykaa.cart2.main.presentation.CartViewModel
import com.fsn.nykaa.clevertap.PushClevertapEventViewModel
import com.fsn.nykaa.pdp.models.Product
import com.fsn.nykaa.plp2.presentation.ConfirmDialogListener
import kotlinx.coroutines.CoroutineScope

internal suspend fun CoroutineScope.ApplyContextUpdate(
    addRangeView: CartRangeAddViewV2,
    dropDownButton: Button,
    quantityRangeList: java.util.ArrayList<com.fsn.nykaa.plp.tradescheme.TradeSchemeMenu>?,
    tradeSchemeMenuList: java.util.ArrayList<com.fsn.nykaa.plp.tradescheme.TradeSchemeMenu>?,
    product: Product,
    cartViewModel: CartViewModel,
    position: Int,
    cartActionListener: CartActionListener,
    hasMenus: Boolean,
    confirmDialogListener: ConfirmDialogListener?,
    maxOrderableQuantity: Int,
    pushClevertapEventViewModel: PushClevertapEventViewModel
) {
    // Both lists may be null and are passed on unchanged. The maximum orderable quantity comes
    // from the caller instead of being computed here.
    addRangeView.showMenuList(
        dropDownButton,
        quantityRangeList,
        tradeSchemeMenuList,
        product,
        cartViewModel,
        position,
        true,
        cartActionListener,
        hasMenus,
        confirmDialogListener,
        maxOrderableQuantity,
        pushClevertapEventViewModel
    )
}
