/*
 * Turns each BestPriceState from a flow into updates on a BestPriceBottomSheet. Loading shows the
 * sheet's progress bar, and every later state except Initial hides it again. A data state is
 * passed to the sheet's response handler, and an error is passed to its showError. Each state is
 * also logged.
 */
package com.fsn.nykaa.plp2.presentation.ui

import com.fsn.nykaa.bestprice.presentation.BestPriceState
import com.fsn.nykaa.util.Logger
import com.fsn.nykaa.utils.hide
import com.fsn.nykaa.utils.show
import kotlinx.coroutines.flow.FlowCollector

/**
 * Flow collector for BestPrice state updates.
 */
internal class BestPriceCollector(
        private val sheet: BestPriceBottomSheet
) : FlowCollector<BestPriceState> {
    
    /**
     * Emission goes straight to a non-suspending handler, so the collector keeps no state between
     * values.
     */
    override suspend fun emit(value: BestPriceState) {
        handleBestPriceState(value)
    }

    private fun handleBestPriceState(state: BestPriceState) {
        when (state) {
            is BestPriceState.InitialState -> {
                // No-op for initial state
            }
            is BestPriceState.LoadingState -> {
                sheet.binding.progressBar.show()
                Logger.logDebug("BestPriceBottomSheet", "Loading for BestPrice......")
            }
            is BestPriceState.BestPriceDataState -> {
                sheet.binding.progressBar.hide()
                Logger.logDebug("BestPriceBottomSheet", "BestPriceDataState: $state data ready")
                sheet.handleBestPriceResponse(state)
            }
            is BestPriceState.BestPriceWithProductDetailsState -> {
                // This state only stops the spinner and logs; none of its data reaches the sheet.
                sheet.binding.progressBar.hide()
                Logger.logDebug(
                        "BestPriceBottomSheet",
                        "BestPriceWithShadesState: $state data ready"
                )
            }
            is BestPriceState.ErrorState -> {
                // The progress bar is hidden before the error is shown, matching the other result
                // branches.
                sheet.binding.progressBar.hide()
                Logger.logDebug("BestPriceBottomSheet", "BestPriceState.Error!!: $state")
                sheet.showError(state.error)
            }
        }
    }
}
