/*
 * Reacts to product listing states by choosing between recommended products and delta text on the
 * delta offers sheet. When almostThere is false, the sheet's deltaOffersAdapter is driven at the
 * index from findDeltaOfferIndex. When it is true, the offers list is hidden or the first offer is
 * bound directly through bindOfferView. In-stock results are stored in recommendedProducts before
 * use. Every in-stock or error outcome sends a brand analytics event with the sheet's brandId and
 * brandName, which the unique line cut collector sets. Loading and unmatched states do nothing.
 */
package com.fsn.nykaa.cart2.main.presentation.cartrevamp.offersdelta

import com.fsn.nykaa.mixpanel.constants.AnalyticsEvent
import com.fsn.nykaa.mixpanel.helper.MixPanelEventHelper
import com.fsn.nykaa.pdp.models.Product
import com.fsn.nykaa.plp2.presentation.PlpState
import com.fsn.nykaa.utils.hide
import com.fsn.nykaa.util.Logger
import kotlinx.coroutines.flow.FlowCollector

/**
 * Collector to handle PLP state...
 */
internal class PlpStateCollector(
    private val sheet: DeltaOffersBottomSheet
) : FlowCollector<PlpState> {
    private suspend fun handlePlpState(plpState: PlpState) {
        when (plpState) {
            is PlpState.LoadingState -> {}
            is PlpState.EmptyState -> {
                Logger.logDebug(
                    DeltaOffersBottomSheet.TAG,
                    "PlpState Loading..."
                )
                // An empty result with almostThere false turns delta text off and highlights the
                // active row. With almostThere true, it hides the list and binds the first offer
                // with the flags false, true.
                if(!sheet.almostThere) {
                    // A negative index is treated as no active row, so the adapter is left
                    // untouched.
                    val currentlyActivePosition = sheet.findDeltaOfferIndex()
                    if (sheet.deltaOffersAdapter != null && currentlyActivePosition >= 0) {
                        sheet.deltaOffersAdapter!!.setDeltaTextMode(false)
                        sheet.deltaOffersAdapter!!.selectPositionHighlighted(currentlyActivePosition)
                    }
               }else{
                    sheet.binding.rvOffers.hide()
                    if (sheet.offers.isNotEmpty()) {
                        sheet.bindOfferView(sheet.offers[0], false, true)
                    }
               }

            }

            is PlpState.InStockProductsState -> {
                Logger.logDebug(
                    DeltaOffersBottomSheet.TAG,
                    "PlpInStockProductsState... products size="+plpState.products.size
                )
                // filterIsInstance keeps only Product entries, and they are copied into a new
                // ArrayList. For example, a listing of [product A, banner, product B] stores two
                // products.
                sheet.recommendedProducts = ArrayList(plpState.products.filterIsInstance<Product>())
                // A listing whose items are all non-Product entries counts as empty here and takes
                // the delta text branch below.
                if (sheet.recommendedProducts.isNotEmpty()) {
                    if(!sheet.almostThere) {
                        val currentlyActivePosition = sheet.findDeltaOfferIndex()
                        if (sheet.deltaOffersAdapter != null && currentlyActivePosition >= 0) {
                            // The active row is selected before its products are submitted for
                            // that same index, and delta text is switched off last.
                            sheet.deltaOffersAdapter?.selectPosition(currentlyActivePosition)
                            sheet.deltaOffersAdapter?.submitProductList(sheet.recommendedProducts, currentlyActivePosition)
                            sheet.deltaOffersAdapter?.setDeltaTextMode(false)
                        }
                    }else{
                        if(sheet.offers.isNotEmpty()){
                            // The in-stock case binds the first offer with both flags false.
                            sheet.bindOfferView(sheet.offers[0], false, false)
                        }
                    }
                    // The loaded event fires only when at least one Product survived the filter;
                    // requireContext throws if the sheet is detached.
                    MixPanelEventHelper.trackBrandEvent(
                        sheet.requireContext(),
                        sheet.brandId,
                        sheet.brandName,
                        AnalyticsEvent.UNIQUE_LINE_CUT_WIDGET_LOADED.eventString
                    )
                } else {
                    // With no products, the adapter falls back to delta text. For example, three
                    // banner items give an empty list, delta text on, and the not-loaded event.
                    if (sheet.deltaOffersAdapter != null) {
                        sheet.deltaOffersAdapter!!.setDeltaTextMode(true)
                    }
                    // With almostThere true, the first offer is bound with its first flag true, as
                    // in the error branch.
                    if(sheet.almostThere){
                        if (sheet.offers.isNotEmpty()){
                            sheet.bindOfferView(sheet.offers[0], true, false)
                        }
                    }
                    MixPanelEventHelper.trackBrandEvent(
                        sheet.requireContext(),
                        sheet.brandId,
                        sheet.brandName,
                        AnalyticsEvent.UNIQUE_LINE_CUT_WIDGET_NOT_LOADED.eventString
                    )
                }
            }

            is PlpState.ErrorState -> {
                Logger.logDebug(
                    DeltaOffersBottomSheet.TAG,
                    "ProductRecommendationWidgetState.Error!!: "+plpState.error
                )
                // Errors mirror the no-products case: with almostThere true, the first offer is
                // rebound through the two-argument call; otherwise the adapter switches to delta
                // text.
                if(sheet.almostThere) {
                    if (sheet.offers.isNotEmpty()) {
                        sheet.bindOfferView(sheet.offers[0], true)
                    }
                } else {
                    if(sheet.deltaOffersAdapter != null) {
                        sheet.deltaOffersAdapter!!.setDeltaTextMode(true)
                    }
                }
                // The not-loaded event is sent for errors with either value of almostThere.
                MixPanelEventHelper.trackBrandEvent(
                    sheet.requireContext(),
                    sheet.brandId,
                    sheet.brandName,
                    AnalyticsEvent.UNIQUE_LINE_CUT_WIDGET_NOT_LOADED.eventString
                )
            }
            else -> {}
        }
    }

    /**
     * Each state is handled fully before emit returns.
     */
    override suspend fun emit(value: PlpState) {
        handlePlpState(value)
    }
}
