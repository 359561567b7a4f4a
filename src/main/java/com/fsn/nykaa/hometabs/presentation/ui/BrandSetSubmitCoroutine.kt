package com.fsn.nykaa.hometabs.presentation.ui

import com.fsn.nykaa.hometabs.presentation.ui.brand.BrandEvent

/**
 * Sends the given brand set to the brand view model's event channel.
 * 
 * @param setOfBrands Set of brand item models to send
 * @receiver HomeTabsActivity instance
 */
suspend fun HomeTabsActivity.brandSetSubmitCoroutine(setOfBrands: Set<BrandItemModel>) {
    // May suspend until the channel accepts the event.
    brandViewModel.eventChannel.send(BrandEvent.SubmitBrands(setOfBrands))
}
