/*
 * Turns a cart's brand groups into one flat list of their items, copying each group's brand and
 * total fields onto every item in that group.
 */
package com.fsn.nykaa.cart2.main.presentation.utils

import com.fsn.nykaa.model.objects.Cart
import com.fsn.nykaa.model.objects.CartItem
import com.fsn.nykaa.nykaa_networking.extensions.isNotNull

object CartItemFlattener {

    @JvmStatic
    fun flattenGroupedItems(cart: Cart): ArrayList<CartItem> {
        val flatList = arrayListOf<CartItem>()

        val itemsGrouped = cart.itemsGrouped
        // With no groups the result is an empty list, never null.
        if (isNotNull(itemsGrouped)) {
            for (i in itemsGrouped.indices) {
                for (k in itemsGrouped[i].items.indices) {
                    val cartItem = itemsGrouped[i].items[k]
                    // Items are changed in place, so the returned list holds the same CartItem
                    // objects as cart.itemsGrouped.
                    cartItem.groupedBrandName = itemsGrouped[i].brandNames
                    cartItem.brandId = itemsGrouped[i].brandId
                    cartItem.numberOfProducts = itemsGrouped[i].numberOfItems
                    cartItem.totalMRP = itemsGrouped[i].totalMRP
                    cartItem.productTypeBundled = itemsGrouped[i].isBundled
                    cartItem.totalEffectivePrice = itemsGrouped[i].totalEffectivePrice
                    cartItem.totalDiscountPrice = itemsGrouped[i].totalEffectiveDiscount

                    // Only a group's first item gets the switch flag and the brand offer text; for
                    // a group of three, just index 0 gets them.
                    if (k == 0) {
                        cartItem.setBestPriceOrDeltaAmountSwitch(cart.isBestPriceOrDeltaAmountSwitchStatus)
                        cartItem.brandOfferCommunication = itemsGrouped[i].brandOfferCommunication
                    }

                    flatList.add(cartItem)
                }
            }
        }

        return flatList
    }
}
