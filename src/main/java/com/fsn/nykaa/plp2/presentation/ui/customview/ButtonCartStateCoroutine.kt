/*
 * Returns the cart button's state by delegating to noTS_Menu with the last flag fixed to false.
 */
package com.fsn.nykaa.plp2.presentation.ui.customview

import android.widget.Button
import com.fsn.nykaa.pdp.models.Product

suspend fun ButtonCartStateCoroutine(cartRangeAddViewV2: CartRangeAddViewV2,product: Product,cartAddButton: Button,resetView:Boolean) =
     cartRangeAddViewV2.noTS_Menu(product, cartAddButton, resetView,false)
