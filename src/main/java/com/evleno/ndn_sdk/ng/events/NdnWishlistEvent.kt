package com.evleno.ndn_sdk.ng.events

/**
 * Posted on the EventBus when a wishlist call for a product of a list ends: action 1 removes, 2
 * adds; api status 2 is success.
 */
class NdnWishlistEvent(
    val wishListActionState: Int,
    val apiStatus: Int,
    val itemPosition: Int,
    val parentPosition: Int
)
