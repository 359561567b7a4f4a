/*
 * Turns widget requests into a single observable list state for a product recommendation widget.
 * Callers send WidgetParams into intentChannel, and a collector started at construction passes
 * each one, by its subtype, to one of four loaders. Each loader starts its own coroutine, sets a
 * loading state, awaits one use case, then writes either a data state or an Error. All loaders
 * share the one stateFlow, so when loads overlap, observers keep whichever value was written last.
 */
package com.fsn.nykaa.recommendation.product.presentation

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.fsn.nykaa.common.network.errorhandling.ApiError2
import com.fsn.nykaa.common.network.errorhandling.ErrorHandler
import com.fsn.nykaa.nykaa_networking.dto.ApiResult
import com.fsn.nykaa.recommendation.product.domain.usecase.BuyAgainUseCase
import com.fsn.nykaa.recommendation.product.domain.usecase.ItemItemProductsUseCase
import com.fsn.nykaa.recommendation.product.domain.usecase.PincodeProductsUseCase
import com.fsn.nykaa.recommendation.product.domain.usecase.RecommendationUseCase
import com.fsn.nykaa.util.Logger
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch

/**
 * ProductRecommendationViewModel receives widget intents through [intentChannel]
 * and invokes the relevant use case for each of them
 * Remote service calls run on the injected dispatcher and their results are published through [state]
 * **/
class ProductRecommendationViewModel(
    private val getRecommendationForWidgetUseCase: RecommendationUseCase,
    private val getBuyAgainWidgetUseCase: BuyAgainUseCase,
    private val getProductsUseCase: PincodeProductsUseCase,
    private val itemItemProductsUseCase: ItemItemProductsUseCase,
    private val dispatcher: CoroutineDispatcher,
    private val nykaaDApiErrorHandler: ErrorHandler
) : ViewModel() {

    /**
     * Simple class name, used as the log tag by every loader and by the intent collector.
     */
    private val tag = ProductRecommendationViewModel::class.java.simpleName

    /**
     * intentChannel is used for sending intent to this ProductWidget's ViewModel
     * The channel is unlimited, so sending never suspends
     * **/
    val intentChannel = Channel<WidgetParams>(Channel.UNLIMITED)

    /**
     * Default state to begin with, can be changed as per flow
     * **/
    private val stateFlow = MutableStateFlow<WidgetState>(WidgetState.BuyAgainLoadingState)

    /**
     * State exposed as a read-only StateFlow to be observed by the widget
     * **/
    val state: StateFlow<WidgetState> get() = stateFlow

    /**
     * Collection starts as soon as the ViewModel is built, so intents sent right after
     * construction are handled without any extra start call.
     */
    init {
        observeIntents()
    }

    /**
     * Method to be called to load ProductRecommendation for 'BuyAgain Widget'
     * **/
    private fun loadBuyAgainProducts(intent: WidgetParams.BrandWidgetParams) {
        // Every call launches a separate coroutine on the injected dispatcher, so two requests in
        // a row run concurrently instead of queueing; viewModelScope cancels them when the
        // ViewModel is cleared.
        viewModelScope.launch(dispatcher) {
            // The loading value is written before the suspending fetch, so observers see it before
            // any result for this request.
            stateFlow.value = WidgetState.MustSellLoadingState
            // The three intent fields are passed in the order brandId, numberOfProducts, enabled;
            // the branches then map Success to a data state and Failure to an error state.
            when (val buyAgainResponse = getBuyAgainWidgetUseCase.fetchBuyAgainProducts(
                intent.brandId, intent.numberOfProducts, intent.enabled
            )) {
                is ApiResult.Success -> {
                    val product = buyAgainResponse.data
                    Logger.logDebug(
                        tag,
                        "getBuyAgainProducts ApiResponse.Success products count:- ${product.size}"
                    )
                    // Publishes the returned list as is, including an empty one; product.size
                    // above is only logged.
                    stateFlow.value = WidgetState.BuyAgainDataState(product)
                }

                is ApiResult.Failure -> {
                    Logger.logInfo(tag, "getBuyAgainProducts Error:- $buyAgainResponse")
                    // The error keeps intent.widgetSource so the observer can tell which widget's
                    // request failed.
                    stateFlow.value =
                        WidgetState.Error(
                            ApiError2(buyAgainResponse.message, 123, nykaaDApiErrorHandler),
                            intent.widgetSource
                        )
                }
            }
        }
    }

    /**
     * Loads products related to intent.product for intent.pinCode on the injected dispatcher.
     * Unlike the other loaders, it carries intent.position into both its loading state and its
     * data state, so the observer can match the result to a slot.
     */
    private fun loadItemItemProducts(intent: WidgetParams.ProductWidgetParams) {
        viewModelScope.launch(dispatcher) {
            // Including the position lets several item-item loads be told apart while they run.
            // For example, requests for positions 2 and 5 produce ItemItemLoadingState(2) and
            // ItemItemLoadingState(5).
            stateFlow.value = WidgetState.ItemItemLoadingState(intent.position)
            when (val mustSellResponse =
                itemItemProductsUseCase.fetchItemItemProducts(
                    intent.product,
                    intent.pinCode
                )) {
                is ApiResult.Success -> {
                    val product = mustSellResponse.data
                    Logger.logDebug(
                        tag,
                        "getItemItemProducts ApiResponse.Success products count:- ${product.size}"
                    )
                    // The same position comes back with the data, so a result for position 5 is
                    // tied to that slot even if position 2 finishes first.
                    stateFlow.value =
                        WidgetState.ItemItemProductsDataState(product, intent.position)
                }

                is ApiResult.Failure -> {
                    Logger.logInfo(tag, "getMustSellProducts Error:- $mustSellResponse")
                    // The error state carries only widgetSource, not the position.
                    stateFlow.value =
                        WidgetState.Error(
                            ApiError2(mustSellResponse.message, 123, nykaaDApiErrorHandler),
                            intent.widgetSource
                        )
                }
            }

        }
    }

    /**
     * Method to be called to load ProductRecommendation by using recommendation engine
     * **/
    private fun loadProducts(intent: WidgetParams.ProductIdsWidgetParams) {
        // Launched on the injected dispatcher like the other loaders, so recommendation requests
        // can overlap with each other and with other widget loads.
        viewModelScope.launch(dispatcher) {

            stateFlow.value = WidgetState.MustSellLoadingState
            // Six intent fields are forwarded in this exact order; the use case receives the
            // isVisible and isLoaded flags as given.
            when (
                    val response =
                        getRecommendationForWidgetUseCase.fetchRecommendations(
                            intent.productIds,
                            intent.productsCount,
                            intent.landingPage,
                            intent.recommendationAlgo,
                            intent.isVisible,
                            intent.isLoaded
                        )
                ) {

                is ApiResult.Success -> {
                    val product = response.data
                    Logger.logDebug(
                        tag,
                        "getProducts ApiResponse.Success products count:- ${product.size}"
                    )
                    // The list is wrapped in RecommendationDataState, so observers can tell it
                    // apart from the other data states.
                    stateFlow.value =
                        WidgetState.RecommendationDataState(product)
                }
                is ApiResult.Failure -> {
                    // For example, a response code of "500" gives ApiError2 code 500, while a code
                    // of "E1" fails toIntOrNull and falls back to 123.
                    Logger.logInfo(tag, "getProducts Error:- $response")
                    // Only this loader passes the response's own code, converted to Int, into
                    // ApiError2, using the fixed code 123 when the code is not numeric.
                    stateFlow.value =
                        WidgetState.Error(
                            ApiError2(response.message, response.code.toIntOrNull() ?: 123, nykaaDApiErrorHandler),
                            intent.widgetSource
                        )
                }
            }
        }
    }

    /**
     * Method to be called to load products for a sku list and pincode
     * **/
    private fun loadProductsFromUseCase(intent: WidgetParams.SkuListWidgetParams) {
        // Fetches products for the given sku list at the given pincode, on the injected
        // dispatcher.
        viewModelScope.launch(dispatcher) {
            stateFlow.value = WidgetState.MustSellLoadingState
            // The arguments go in the order pinCode, then skuList.
            when (
                    val mustSellResponse =
                        getProductsUseCase.fetchProductsByPincode(
                            intent.pinCode,
                            intent.skuList
                        )
                ) {
                is ApiResult.Success -> {
                    val product = mustSellResponse.data
                    Logger.logDebug(
                        tag,
                        "getProductsUseCase ApiResponse.Success products count:- ${product.size}"
                    )
                    // A successful result is published as MustSellProductsDataState.
                    stateFlow.value =
                        WidgetState.MustSellProductsDataState(product)
                }
                is ApiResult.Failure -> {
                    Logger.logInfo(tag, "getProductsUseCase Error:- $mustSellResponse")
                    // Uses the fixed code 123, whatever code the failure carries.
                    stateFlow.value = WidgetState.Error(
                        ApiError2(mustSellResponse.message, 123, nykaaDApiErrorHandler), intent.widgetSource
                    )
                }
            }

        }
    }

    /**Method that observes on a coroutine to get intent from channel
     * Dispatches to relevant methods when an intent is received
     * **/
    private fun observeIntents() {
        // This launch names no dispatcher, so the collector runs in viewModelScope's own context.
        // The heavy work moves to the injected dispatcher inside each loader.
        viewModelScope.launch {
            // receiveAsFlow hands each sent intent to this single collector exactly once.
            // Collection lasts until the channel is closed or viewModelScope is cancelled.
            intentChannel
                .receiveAsFlow()
                .collect { intent ->
                    Logger.logDebug(tag, "handleIntent intent received:- $intent")
                    // Each branch only launches a coroutine and returns at once, so the collector
                    // is ready for the next intent while earlier loads are still running.
                    when (intent) {
                        is WidgetParams.ProductIdsWidgetParams -> loadProducts(intent = intent)
                        is WidgetParams.BrandWidgetParams -> loadBuyAgainProducts(intent)
                        is WidgetParams.SkuListWidgetParams -> loadProductsFromUseCase(intent)
                        is WidgetParams.ProductWidgetParams -> loadItemItemProducts(intent)
                    }
                }
        }
    }

    companion object
}
