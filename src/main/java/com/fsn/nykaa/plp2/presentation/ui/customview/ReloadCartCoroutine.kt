/*
 * Reloads cart data into the range view by calling parseTSData with both flags true.
 */
package com.fsn.nykaa.plp2.presentation.ui.customview

import android.content.Context

import com.fsn.nykaa.pdp.models.Product

fun reloadCartCoroutine(
    cartRangeAddView: CartRangeAddViewV2,
    product: Product,
    context: Context,
) = cartRangeAddView.parseTSData(product, context, true, true)
