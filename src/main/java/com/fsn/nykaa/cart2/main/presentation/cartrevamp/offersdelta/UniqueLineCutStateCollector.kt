/*
 * Turns the best available offer state into the sheet's offer data and action message. It unpacks
 * a pair of the offers list and a (reference id, brand name) pair into sheet.offers, brandName and
 * brandId. Comma-separated ids are resolved through brandIdsByName, which BrandStateCollector
 * fills, so that lookup only succeeds once brand states have arrived. With offers present, it
 * binds the first offer, sets the action text from the unmet amount and quantity conditions, and
 * sends a load event once. With no offers, it notifies the click callback and closes the sheet.
 */
package com.fsn.nykaa.cart2.main.presentation.cartrevamp.offersdelta

import com.fsn.nykaa.bestprice.data.api.model.Offer
import com.fsn.nykaa.cart2.main.presentation.CartOfferState
import com.fsn.nykaa.mixpanel.helper.CartMixpanelTracker
import com.fsn.nykaa.superstore.R
import com.fsn.nykaa.utils.hide
import com.fsn.nykaa.util.Logger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector
import kotlin.math.roundToInt

/**
 * Collector to handle unique line cut state...
 */
internal class UniqueLineCutStateCollector(
    private val scope: CoroutineScope,
    private val sheet: DeltaOffersBottomSheet
) : FlowCollector<CartOfferState> {

    private suspend fun handleUniqueLineCutState(cartOfferState: CartOfferState) {
        when (cartOfferState) {
            is CartOfferState.IdleState -> {
                Logger.logDebug(
                    DeltaOffersBottomSheet.TAG,
                    "UniqueLineCut Idle...$scope"
                )
            }

            is CartOfferState.HiddenState -> {
                Logger.logDebug(
                    DeltaOffersBottomSheet.TAG,
                    "UniqueLineCut Loading...$scope"
                )
            }

            is CartOfferState.BestAvailableOfferState -> {
                val bestAvailableOfferResponse = cartOfferState.bestAvailableOffer
                // Each cast throws ClassCastException if the response has another shape.
                val brandNameRefIdPair = bestAvailableOfferResponse.second as Pair<*, *>

                sheet.offers = bestAvailableOfferResponse.first as ArrayList<Offer>
                sheet.brandName = brandNameRefIdPair.second as String
                // Example: id "12,34" with brandName present in brandIdsByName uses the mapped
                // value via toString; "12,34" without that entry gives ""; a plain "12" is used as
                // is.
                sheet.brandId = if((brandNameRefIdPair.first as CharSequence).contains(",") && sheet.brandIdsByName.isNotEmpty() && sheet.brandIdsByName.containsKey(
                        sheet.brandName)){
                    sheet.brandIdsByName[sheet.brandName].toString()
                }else if((brandNameRefIdPair.first as CharSequence).contains(",")){
                    ""
                } else{
                    brandNameRefIdPair.first as String
                }
                if (sheet.offers.isNotEmpty()) {
                    // The list is hidden and the first offer is shown on its own.
                    sheet.binding.rvOffers.hide()
                    if (sheet.offers.isNotEmpty()) {
                        sheet.bindOfferView(sheet.offers[0], false)
                        sheet.refreshOffersAndWidget()
                    }
                    // itemPosition counts unmet conditions on the sheet and is not reset in this
                    // collector. For example, deltaAmount 149.6 with zero quantity shows the
                    // amount message with 150 and raises itemPosition by one.
                    if (sheet.offers[0].deltaAmount > 0) {
                        sheet.binding.actionText.text = String.format(
                            sheet.getString(R.string.friction_amount_condition_not_met),
                            sheet.offers[0].deltaAmount.roundToInt()
                        )
                        sheet.itemPosition++
                    }
                    // When both conditions are unmet, the quantity message overwrites the amount
                    // text first.
                    if (sheet.offers[0].deltaUniqueQuantity > 0) {
                        sheet.itemPosition++
                        sheet.binding.actionText.text = sheet.offers[0].frictionSheetMessage
                    }
                    // Only an exact count of 2 selects the combined message, which carries the
                    // rounded amount and the quantity.
                    if (sheet.itemPosition == 2) {
                        sheet.binding.actionText.text = String.format(
                            sheet.getString(R.string.friction_2_condition_not_met),
                            sheet.offers[0].deltaAmount.roundToInt(),
                            sheet.offers[0].deltaUniqueQuantity
                        )
                    }
                    // Example: deltaAmount 0 and deltaUniqueQuantity 3 give scenario 1. Setting
                    // viewCreated to false here means the event is sent only once until it becomes
                    // true again.
                    if (sheet.viewCreated) {
                        // Firing an event if the bottom sheet is being shown.
                        //0 - no condition is unmet, 1 - one condition is not met, 2 - both are not met.
                        val scenario = if (sheet.offers[0].deltaAmount > 0 && sheet.offers[0].deltaUniqueQuantity > 0) 2
                        else if (sheet.offers[0].deltaAmount > 0 || sheet.offers[0].deltaUniqueQuantity > 0) 1
                        else 0
                        CartMixpanelTracker.trackUniqueOfferBottomSheetLoad(
                            sheet.requireContext(), scenario
                        )
                        sheet.viewCreated = !sheet.viewCreated
                    }
                } else {
                    // The callback, if set, runs before the dismissal; dismissAllowingStateLoss
                    // does not throw when the host state is already saved.
                    sheet.uniqueLineClickCallback?.onOffersAction()
                    sheet.dismissAllowingStateLoss()
                }
            }

            else -> {
                // Any other offer state is only logged along with the scope.
                Logger.logDebug(
                    DeltaOffersBottomSheet.TAG,
                    "Unique Line Cut ...$scope"
                )
            }
        }
    }

    /**
     * Processing completes inside emit, so states are applied in emission order.
     */
    override suspend fun emit(value: CartOfferState) {
        handleUniqueLineCutState(value)
    }
}
