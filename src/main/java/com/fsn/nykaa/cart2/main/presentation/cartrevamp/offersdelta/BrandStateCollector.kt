/*
 * Collects brand states and, once brands are loaded, copies their name-to-id filter map into the
 * sheet's brandIdsByName, which UniqueLineCutStateCollector reads when a reference id holds
 * commas.
 */
package com.fsn.nykaa.cart2.main.presentation.cartrevamp.offersdelta

import com.fsn.nykaa.hometabs.presentation.ui.brand.BrandsState
import kotlinx.coroutines.flow.FlowCollector

/**
 * Collector to handle brand state...
 */
internal class BrandStateCollector(
    private val sheet: DeltaOffersBottomSheet
) : FlowCollector<BrandsState> {
    private suspend fun handleBrandState(brandsState: BrandsState) {
        // Other states are ignored; putAll keeps older entries and overwrites any entry with the
        // same name.
        if(brandsState is BrandsState.BrandStateLoaded) {
            // Populate refIds
            sheet.brandIdsByName.putAll(brandsState.data.filterMap)
        }
    }

    override suspend fun emit(value: BrandsState) {
        handleBrandState(value)
    }
}
