/*
 * Turns each BestPriceState from a flow into effects on the PLP screen. A loading state shows the
 * centered progress bar. Data, product-details and error states hide the bar, then open a sheet,
 * launch an activity or show an error. Every handled state reads fragment.binding, so collection
 * must stop before that binding becomes unusable.
 */
package com.fsn.nykaa.plp2.presentation.ui

import com.fsn.nykaa.bestprice.presentation.BestPriceState
import com.fsn.nykaa.util.Logger
import com.fsn.nykaa.utils.hide
import com.fsn.nykaa.utils.show
import kotlinx.coroutines.flow.FlowCollector

/**
 * Collects best price states and updates the PLP screen: progress indicator, data and errors.
 */
class BestPriceStateCollector(
    private val fragment: PlpFragment,
) : FlowCollector<BestPriceState> {

    /**
     * Flow collection calls this once per value, and it only forwards the value.
     */
    override suspend fun emit(value: BestPriceState) {

        val bestPriceState = value
        onBestPriceState(bestPriceState)
    }

    suspend fun onBestPriceState(bestPriceState: BestPriceState) {

        // Any state not matched below is only logged, and the progress bar stays as it was.
        when (bestPriceState) {
            is BestPriceState.LoadingState -> fragment.binding.pbIncenter.show()

            is BestPriceState.BestPriceDataState -> {
                // The bar is hidden before the sheet is shown, so both never appear together.
                fragment.binding.pbIncenter.hide()
                Logger.logDebug(
                    fragment.plpLogTag,
                    "BestPriceDataState: $bestPriceState data ready"
                )
                fragment.showBestPriceSheet(bestPriceState)
            }

            is BestPriceState.BestPriceWithProductDetailsState -> {
                fragment.binding.pbIncenter.hide()
                Logger.logDebug(
                    fragment.plpLogTag,
                    "BestPriceWithShadesState: $bestPriceState data ready"
                )
                // The state that carries product details opens a separate activity instead of a
                // sheet.
                fragment.launchBestPriceActivity(bestPriceState)
            }

            is BestPriceState.ErrorState -> {
                fragment.binding.pbIncenter.hide()
                Logger.logDebug(fragment.plpLogTag, "BestPriceState.Error!!: $bestPriceState")
                // The error payload goes to the fragment for display.
                fragment.showErrorMessage(bestPriceState.error)
            }

            else -> {
                Logger.logDebug(
                    fragment.plpLogTag,
                    "BestPriceState NO Condition Met!! $bestPriceState"
                )
            }
        }
    }

}
