package com.fsn.nykaa.hometabs.presentation.ui

import com.fsn.nykaa.hometabs.presentation.ui.brand.BrandIntent

/**
 * Sends the given brand set to the brand view model's event channel.
 * 
 * @param setOfBrands Set of brand ids to send
 * @receiver HomeTabsActivity instance
 */
suspend fun HomeTabsActivity.brandSetSubmitCoroutine(setOfBrands: Set<String>) {
    // May suspend until the channel accepts the event.
    brandViewModel.eventChannel.send(BrandIntent.GetBrandsCategoriesData(setOfBrands))
}
