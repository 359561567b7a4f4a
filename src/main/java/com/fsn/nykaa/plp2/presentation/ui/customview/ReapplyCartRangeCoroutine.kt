/*
 * Shows the trade-scheme menu again on the quantity view by passing every argument through to
 * showMenuList, with its seventh argument fixed to false.
 */
package com.fsn.nykaa.plp2.presentation.ui.customview

import android.widget.Button
import com.fsn.nykaa.cart2.main.presentation.CartActionListener
import com.fsn.nykaa.cart2.main.presentation.CartViewModel
import com.fsn.nykaa.clevertap.PushClevertapEventViewModel
import com.fsn.nykaa.pdp.models.Product
import com.fsn.nykaa.plp.tradescheme.TradeSchemeMenu
import com.fsn.nykaa.plp2.presentation.ConfirmDialogListener

suspend fun ReapplyCartRangeCoroutine(cartRangeAddViewV2: CartRangeAddViewV2, cartRangeAddButton: Button, cartRangeMenu: ArrayList<TradeSchemeMenu>?,checkedMenu: ArrayList<TradeSchemeMenu>?, product: Product, cartVM:CartViewModel, position:Int, listener: CartActionListener, isFromDetailView: Boolean, confirmDialogListener: ConfirmDialogListener?, menuIndex: Int,push:PushClevertapEventViewModel,){
     // The checked menu and menuIndex pass through unchanged, so the caller alone decides which
     // entry appears selected.
     cartRangeAddViewV2.showMenuList(cartRangeAddButton, cartRangeMenu, checkedMenu, product, cartVM, position, false, listener, isFromDetailView, confirmDialogListener, menuIndex,push)
}
