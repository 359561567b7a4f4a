/*
 * Runs best-price requests for a product, either alone or alongside a product-details request, and
 * publishes the outcome as a state flow. Callers send BestPriceAction values into the exposed
 * channel. A collector started at construction routes each action to one of two loaders. Each
 * loader launches its own coroutine on the injected dispatcher, sets LoadingState, then replaces
 * it with a data state or an ErrorState. Both loaders write the same MutableStateFlow, so
 * overlapping requests overwrite each other and the last one to finish decides the final state.
 */
package com.fsn.nykaa.bestprice.presentation

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.fsn.nykaa.bestprice.domain.usecase.GetBestPriceUseCase
import com.fsn.nykaa.common.network.errorhandling.ApiError2
import com.fsn.nykaa.common.network.errorhandling.ErrorHandler
import com.fsn.nykaa.nykaa_networking.dto.ApiResult
import com.fsn.nykaa.pdp.models.Product
import com.fsn.nykaa.pdp2.domain.usecase.GetProductDetailsUseCase
import com.fsn.nykaa.util.Logger
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.async
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

class BestPriceViewModel(
    private val getBestPriceUseCase: GetBestPriceUseCase,
    private val getGetProductDetailsUseCase: GetProductDetailsUseCase,
    private val dispatcher: CoroutineDispatcher,
    private val nykaaDApiErrorHandler: ErrorHandler
) : ViewModel() {

    private val tag = this::class.java.simpleName
    /**
     * The buffer is unlimited, so a send into this channel never suspends and queued actions wait
     * for the collector in arrival order.
     */
    private val events = Channel<BestPriceAction>(Channel.UNLIMITED)
    private val state = MutableStateFlow<BestPriceState>(BestPriceState.InitialState)

    /**
     * The whole Channel is returned rather than a send-only view, so callers can also receive from
     * it.
     */
    val eventChannel get() = events
    val stateFlow : StateFlow<BestPriceState> get() = state

    /**
     * The collector starts in init, so actions sent before the UI observes stateFlow are still
     * queued and handled.
     */
    init {
        collectEvents()
    }

    private fun loadBestPrice(action: BestPriceAction.GetBestPrice)
    {
        viewModelScope.launch (dispatcher) {
            state.value = BestPriceState.LoadingState
            val result = getBestPriceUseCase(action.productId, action.fromLanding, action.variantId)

            // If the result is neither Success nor Failure, no branch runs and the state stays
            // LoadingState.
            if (result is ApiResult.Success) {
                Logger.logDebug(tag, "getBestPrice Success:- $result")
                state.value = BestPriceState.BestPriceDataState(
                    action.calledFromPage,
                    result.data as Product,
                    action.position,
                    action.variantId
                )
            } else if (result is ApiResult.Failure) {
                Logger.logDebug(tag, "getBestPrice Error:- $result")
                state.value = BestPriceState.ErrorState(
                    ApiError2(
                        message = result.message,
                        code = result.code.toInt(),
                        apiErrorHandler = nykaaDApiErrorHandler,
                    )
                )
            }
        }
    }

    private fun loadBestPriceWithProductDetails(action: BestPriceAction.GetBestPriceWithProductDetails) {

        viewModelScope.launch (dispatcher) {
            state.value = BestPriceState.LoadingState
            // Both requests run concurrently; product details are awaited first
            val productDetails = async { getGetProductDetailsUseCase(action.productId, action.fromLanding) }
            val bestPrice = async { getBestPriceUseCase(action.productId, action.fromLanding, action.variantId) }

            val productDetailsResult = productDetails.await()
            val bestPriceResult = bestPrice.await()

            // The branches are checked in order, so when both requests fail, the product-details
            // error is the one published.
            if (bestPriceResult is ApiResult.Success && productDetailsResult is ApiResult.Success) {
                Logger.logDebug(tag, "getBestPriceWithProductDetails all success")
                // The first argument is named, so the rest follow positionally in the
                // constructor's order after calledFromPage.
                state.value = BestPriceState.BestPriceWithProductDetailsState(
                    calledFromPage = action.calledFromPage,
                    bestPriceResult.data as Product,
                    productDetailsResult.data as Product,
                    action.position,
                    action.isFromShade
                )
            } else if (productDetailsResult is ApiResult.Failure) {

                Logger.logInfo(tag, "getBestPriceWithProductDetails getGetProductDetailsUseCase error")
                state.value = BestPriceState.ErrorState(
                    ApiError2(
                        message = productDetailsResult.message,
                        code = productDetailsResult.code.toInt(),
                        apiErrorHandler = nykaaDApiErrorHandler,
                    )
                )
            }
            else if (bestPriceResult is ApiResult.Failure) {

                // This branch is reached only when product details succeeded and best price
                // failed.
                Logger.logInfo(tag, "getBestPriceWithProductDetails getBestPriceUseCase error")
                state.value = BestPriceState.ErrorState(
                    ApiError2(
                        message = bestPriceResult.message,
                        code = bestPriceResult.code.toInt(),
                        apiErrorHandler = nykaaDApiErrorHandler,
                    )
                )
            }

        }
    }

    /**
     * Each loader only launches a coroutine and returns, so the collector moves straight to the
     * next action. Two loads can therefore run at once.
     */
    private fun collectEvents() {
        viewModelScope.launch {
            // receiveAsFlow lets each action be delivered to only one collector, so the channel
            // should have no other reader.
            eventChannel.receiveAsFlow().collect { action ->
                when (action) {
                    is BestPriceAction.GetBestPrice -> loadBestPrice(action)
                    is BestPriceAction.GetBestPriceWithProductDetails -> loadBestPriceWithProductDetails(action)
                }
            }
        }
    }

}
