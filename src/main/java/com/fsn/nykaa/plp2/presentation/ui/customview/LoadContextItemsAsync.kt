/*
 * Returns the list that CartRangeAddViewV2.parseTSData builds from the product and context, always
 * passing false as its last flag.
 */
package com.fsn.nykaa.plp2.presentation.ui.customview

import android.content.Context
import com.fsn.nykaa.pdp.models.Product
import kotlinx.coroutines.CoroutineScope

/**
 * The scope receiver is unused, so no coroutine is launched here.
 */
internal suspend fun CoroutineScope.LoadContextItemsAsync(
    addRangeView: CartRangeAddViewV2,
    product: Product,
    context: Context,
    hasMenus: Boolean
): java.util.ArrayList<com.fsn.nykaa.plp.tradescheme.TradeSchemeMenu>? =
    addRangeView.parseTSData(product, context, hasMenus, false)
