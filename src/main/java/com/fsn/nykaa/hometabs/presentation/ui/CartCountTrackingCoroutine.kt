package com.fsn.nykaa.hometabs.presentation.ui

import com.fsn.nykaa.clevertap.CleverTapEvent

/**
 * Tracks the cart count event using CleverTap.
 * 
 * @param map HashMap containing event properties/data to track
 * @receiver HomeTabsActivity instance
 */
suspend fun HomeTabsActivity.cartCountTrackingCoroutine(map: HashMap<String, Any>) {
    // The map is sent as the properties of the cart-count event.
    clevertapViewModel.trackEvent(CleverTapEvent.PROFILE_CART_COUNT.eventString, map)
}
