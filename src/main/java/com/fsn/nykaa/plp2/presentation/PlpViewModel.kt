/*
 * Turns product-listing requests sent into a channel into states published on a StateFlow. One
 * collector, started at construction, reads requests in order and hands each to the fetch method
 * for its type. Each fetch launches its own coroutine on the injected dispatcher, publishes
 * EmptyState, clears the request's forceUpdate flag, calls its use case and publishes either a
 * type-specific data state or an ErrorState. All fetches except the in-stock one relaunch
 * themselves with the same request while the result reports more pages and not the last page. One
 * request can therefore drive a chain of page loads.
 */
package com.fsn.nykaa.plp2.presentation

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.fsn.nykaa.common.network.errorhandling.ApiError2
import com.fsn.nykaa.common.network.errorhandling.ErrorHandler
import com.fsn.nykaa.nykaa_networking.dto.ApiResult
import com.fsn.nykaa.plp2.domain.model.PlpListState
import com.fsn.nykaa.plp2.domain.usecase.PagedInStockProductsUseCase
import com.fsn.nykaa.plp2.domain.usecase.PlpOfferProductsUseCase
import com.fsn.nykaa.plp2.domain.usecase.PlpOfferProductsV2UseCase
import com.fsn.nykaa.plp2.domain.usecase.PlpProductsUseCase2
import com.fsn.nykaa.plp2.domain.usecase.PlpProductsUseCase3
import com.fsn.nykaa.plp2.domain.usecase.RecommendationProductsUseCase
import com.fsn.nykaa.util.Logger
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch

/**
 * Each use case serves one request type. Every fetch coroutine runs on dispatcher, and every
 * ApiError2 built on failure gets nykaaDApiErrorHandler.
 */
class PlpViewModel(
    private val plpProductsUseCase: PlpProductsUseCase2,
    private val plpInStockProductsUseCase: PagedInStockProductsUseCase,
    private val plpSearchProductsUseCase: PlpProductsUseCase3,
    private val plpRecommendationUseCase: RecommendationProductsUseCase,
    private val plpOfferProductsUseCase: PlpOfferProductsV2UseCase,
    private val plpGetPriceDropProductsUseCase: PlpOfferProductsUseCase,
    private val dispatcher: CoroutineDispatcher,
    private val nykaaDApiErrorHandler: ErrorHandler
) : ViewModel() {

    /**
     * With an unbounded buffer, send never suspends for lack of space and trySend succeeds while
     * the channel is open, so callers on the main thread are not held up.
     */
    private val intentChannel =
        Channel<PlpRequest>(Channel.UNLIMITED) // So that requests are never dropped
    /**
     * Holds LoadingState until the first fetch replaces it. StateFlow keeps only the latest value
     * and skips equal ones, so a slow collector may miss EmptyState and see only the result that
     * followed it.
     */
    private val stateFlow = MutableStateFlow<PlpState>(PlpState.LoadingState)
    /**
     * The prefix for every log line below.
     */
    private val tag: String = PlpViewModel::class.java.simpleName

    /**
     * Callers push PlpRequest values here. The only reader in this class is the collector started
     * in collectIntents.
     */
    val intents: Channel<PlpRequest> get() = intentChannel
    /**
     * A read-only view, so only the fetch methods can change the published state.
     */
    val state: StateFlow<PlpState> get() = stateFlow

    /**
     * Collection starts at construction, so requests sent before anyone observes state are queued
     * and handled in order.
     */
    init {
        collectIntents()
    }

    /**
     * The collector lives in viewModelScope and stops when the view model is cleared; requests
     * still queued then are not handled.
     */
    private fun collectIntents() {
        viewModelScope.launch {
            // receiveAsFlow gives each request to exactly one collector. Each branch returns as
            // soon as its fetch has launched a coroutine, so the next request is read without
            // waiting, and fetches from different requests can overlap and overwrite each other's
            // state.
            intents.receiveAsFlow().collect { intent ->
                Logger.logDebug(tag, "handleIntent intent received:- $intent")
                // A new request type needs its own branch here to be handled.
                when (intent) {
                    is PlpRequest.ProductsRequest -> fetchProducts(intent)
                    is PlpRequest.InStockProductsRequest -> fetchInStockProducts(intent)
                    is PlpRequest.SearchProductsRequest -> fetchSearchProducts(intent)
                    is PlpRequest.RecommendationProductsRequest -> fetchRecommendationProducts(intent)
                    is PlpRequest.OfferProductsRequest -> fetchOfferProducts(intent)
                    is PlpRequest.PriceDropProductsRequest -> fetchPriceDropProducts(intent)
                }
            }
        }
    }

    /**
     * Makes one use-case call and never relaunches itself. Instead of paging in a loop here, it
     * passes a required product count, a page limit and a context.
     */
    private fun fetchInStockProducts(request: PlpRequest.InStockProductsRequest) {
        viewModelScope.launch(dispatcher) {
            // Observers receive EmptyState before any result of this call.
            stateFlow.value = PlpState.EmptyState
            // The flag is read, then cleared on the shared request object. Only the first call
            // with that object gets resetPage = true: a request sent with forceUpdate = true
            // resets once, and any later call with the same object passes false.
            val forceUpdate = request.forceUpdate
            request.forceUpdate = false

            val response = plpInStockProductsUseCase(
                queryParams = request.queryParams,
                enableBulkQty = request.enableBulkQty,
                resetPage = forceUpdate,
                requiredCount = request.minProductNeeded,
                totalPageCount = request.maxPages,
                context = request.context
            )

            when (response) {
                is ApiResult.Success<*> -> {
                    // On this path the success payload is a plain list, not the PlpListState used
                    // by the other fetches.
                    val products = response.data as ArrayList<Any>
                    run {
                        Logger.logDebug(
                            tag,
                            "getInStockProducts ApiResponse.Success products.size:- ${products.size}"
                        )
                        // Published even when the list is empty; there is no size check.
                        stateFlow.value = PlpState.InStockProductsState(products)
                    }
                }

                is ApiResult.Failure -> {
                    Logger.logInfo(tag, "getInStockProducts Error:- $response")
                    // A failure replaces the state with an error holding the message, the code as
                    // an Int and the injected handler; no retry follows.
                    stateFlow.value = PlpState.ErrorState(
                        ApiError2(
                            message = response.message,
                            code = response.code.toInt(),
                            apiErrorHandler = nykaaDApiErrorHandler
                        )
                    )
                }
            }
        }
    }

    /**
     * Loads offer products page by page, with resetPage true only on the first call for a request.
     */
    private fun fetchOfferProducts(request: PlpRequest.OfferProductsRequest) {
        viewModelScope.launch(dispatcher) {
            stateFlow.value = PlpState.EmptyState
            val forceUpdate = request.forceUpdate
            request.forceUpdate = false

            val response = plpOfferProductsUseCase(
                queryParams = request.queryParams,
                enableBulkQty = request.enableBulkQty,
                resetPage = forceUpdate
            )

            when (response) {
                is ApiResult.Success<*> -> {
                    val plpResponse = response.data as PlpListState
                    // Data is published only when in-stock items are available. Otherwise the
                    // state stays EmptyState for this page, but the load-more check below still
                    // runs. For example, if page 1 has isInStockAvailable false, isMoreAvailable
                    // true and isLastPage false, nothing is published and page 2 is requested.
                    if (plpResponse.isInStockAvailable) {
                        Logger.logDebug(
                            tag,
                            "getOfferProducts ApiResponse.Success plpResponse.currentFetchCount:- ${plpResponse.productCount}, recent page: ${plpResponse.pageNo}"
                        )
                        stateFlow.value = PlpState.OfferProductsState(plpResponse)
                    }

                    // Keeps loading pages until the last one has been fetched
                    if (plpResponse.isMoreAvailable && !plpResponse.isLastPage) {
                        Logger.logDebug(
                            tag,
                            "getProducts load more called, recent page: ${plpResponse.pageNo}"
                        )
                        // Relaunches with the same object, whose forceUpdate is now false, so the
                        // use case continues rather than resetting. Each round publishes
                        // EmptyState again before its result. The chain stops on isMoreAvailable
                        // false, isLastPage true or a failure.
                        fetchOfferProducts(request)
                    }
                }

                is ApiResult.Failure -> {
                    Logger.logInfo(tag, "getProducts Error:- $response")
                    // An error in the middle of the chain ends it. Pages published earlier have
                    // already been replaced by EmptyState and are now replaced by this error.
                    stateFlow.value = PlpState.ErrorState(
                        ApiError2(
                            message = response.message,
                            code = response.code.toInt(),
                            apiErrorHandler = nykaaDApiErrorHandler
                        )
                    )
                }
            }
        }
    }

    /**
     * Same loop as the offer fetch, but through PlpOfferProductsUseCase.fetchOfferProducts, whose
     * isBulkQuantityUIEnabled and isRefreshed take the bulk-quantity flag and the one-time reset
     * flag.
     */
    private fun fetchPriceDropProducts(request: PlpRequest.PriceDropProductsRequest) {
        viewModelScope.launch(dispatcher) {
            stateFlow.value = PlpState.EmptyState
            val forceUpdate = request.forceUpdate
            request.forceUpdate = false

            val response = plpGetPriceDropProductsUseCase.fetchOfferProducts(
                queryParams = request.queryParams,
                isBulkQuantityUIEnabled = request.enableBulkQty,
                isRefreshed = forceUpdate
            )

            when (response) {
                is ApiResult.Success<*> -> {
                    val plpResponse = response.data as PlpListState
                    if (plpResponse.isInStockAvailable) {
                        Logger.logDebug(
                            tag,
                            "getPriceDropProducts ApiResponse.Success plpResponse.currentFetchCount:- ${plpResponse.productCount}, recent page: ${plpResponse.pageNo}"
                        )
                        // Published under a price-drop state so observers can tell it apart from
                        // offer results built from the same PlpListState type.
                        stateFlow.value = PlpState.PriceDropState(plpResponse)
                    }

                    if (plpResponse.isMoreAvailable && !plpResponse.isLastPage) {
                        Logger.logDebug(
                            tag,
                            "getPriceDropProducts load more called, recent page: ${plpResponse.pageNo}"
                        )
                        // The relaunch carries forceUpdate false, so isRefreshed is true at most
                        // once per request object.
                        fetchPriceDropProducts(request)
                    }
                }

                is ApiResult.Failure -> {
                    Logger.logInfo(tag, "getPriceDropProducts Error:- $response")
                    stateFlow.value = PlpState.ErrorState(
                        ApiError2(
                            message = response.message,
                            code = response.code.toInt(),
                            apiErrorHandler = nykaaDApiErrorHandler
                        )
                    )
                }
            }
        }
    }

    /**
     * The general listing fetch: it publishes PlpDataState and keeps requesting pages until the
     * result says none remain.
     */
    private fun fetchProducts(request: PlpRequest.ProductsRequest) {
        viewModelScope.launch(dispatcher) {
            stateFlow.value = PlpState.EmptyState
            val forceUpdate = request.forceUpdate
            request.forceUpdate = false

            val response = plpProductsUseCase(
                queryParams = request.queryParams,
                enableBulkQty = request.enableBulkQty,
                resetPage = forceUpdate
            )

            when (response) {
                is ApiResult.Success<*> -> {
                    // The success payload must be a PlpListState; productCount and pageNo are used
                    // only for logging.
                    val plpResponse = response.data as PlpListState
                    if (plpResponse.isInStockAvailable) {
                        Logger.logDebug(
                            tag,
                            "getProducts ApiResponse.Success plpResponse.currentFetchCount:- ${plpResponse.productCount}, recent page: ${plpResponse.pageNo}"
                        )
                        stateFlow.value = PlpState.PlpDataState(plpResponse)
                    }

                    if (plpResponse.isMoreAvailable && !plpResponse.isLastPage) {
                        Logger.logDebug(
                            tag,
                            "getProducts load more called, recent page: ${plpResponse.pageNo}"
                        )
                        // Each relaunch is a new coroutine from a fresh launch, not a loop inside
                        // this one, so pages arrive as a chain of coroutines on dispatcher.
                        fetchProducts(request)
                    }
                }

                is ApiResult.Failure -> {
                    Logger.logInfo(tag, "getProducts Error:- $response")
                    stateFlow.value = PlpState.ErrorState(
                        ApiError2(
                            message = response.message,
                            code = response.code.toInt(),
                            apiErrorHandler = nykaaDApiErrorHandler
                        )
                    )
                }
            }
        }
    }

    /**
     * Like fetchProducts, but it also forwards recommendationAlgo, which stays the same on every
     * page of the chain.
     */
    private fun fetchRecommendationProducts(request: PlpRequest.RecommendationProductsRequest) {
        viewModelScope.launch(dispatcher) {
            stateFlow.value = PlpState.EmptyState
            val forceUpdate = request.forceUpdate
            request.forceUpdate = false

            val response = plpRecommendationUseCase(
                queryParams = request.queryParams,
                enableBulkQty = request.enableBulkQty,
                recoAlgo = request.recommendationAlgo,
                resetPage = forceUpdate
            )

            when (response) {
                is ApiResult.Success<*> -> {
                    val plpResponse = response.data as PlpListState
                    if (plpResponse.isInStockAvailable) {
                        Logger.logDebug(
                            tag,
                            "getRecommendationProducts ApiResponse.Success plpResponse.currentFetchCount:- ${plpResponse.productCount} , recent page: ${plpResponse.pageNo}"
                        )
                        // Skipped for pages without in-stock items, which leaves EmptyState in
                        // place until a later page or an error arrives.
                        stateFlow.value = PlpState.RecommendationState(plpResponse)
                    }

                    if (plpResponse.isMoreAvailable && !plpResponse.isLastPage) {
                        Logger.logDebug(
                            tag,
                            "getRecommendationProducts load more called, recent page: ${plpResponse.pageNo}"
                        )
                        // Continues while more recommendation pages exist; the reset flag is
                        // already false here.
                        fetchRecommendationProducts(request)
                    }
                }

                is ApiResult.Failure -> {
                    Logger.logInfo(tag, "getRecommendationProducts Error:- $response")
                    stateFlow.value = PlpState.ErrorState(
                        ApiError2(
                            message = response.message,
                            code = response.code.toInt(),
                            apiErrorHandler = nykaaDApiErrorHandler
                        )
                    )
                }
            }
        }
    }

    /**
     * Search paging goes through loadPage and also forwards whether sorting is allowed for this
     * search.
     */
    private fun fetchSearchProducts(request: PlpRequest.SearchProductsRequest) {
        viewModelScope.launch(dispatcher) {
            stateFlow.value = PlpState.EmptyState
            val forceUpdate = request.forceUpdate
            request.forceUpdate = false

            val response = plpSearchProductsUseCase.loadPage(
                queryParams = request.queryParams,
                sortAllowed = request.searchSortAvailable,
                enableBulkQty = request.enableBulkQty,
                resetPage = forceUpdate
            )

            when (response) {
                is ApiResult.Success<*> -> {
                    val plpResponse = response.data as PlpListState
                    if (plpResponse.isInStockAvailable) {
                        Logger.logDebug(
                            tag,
                            "searchProducts ApiResponse.Success plpResponse.currentFetchCount:- ${plpResponse.productCount}, recent page: ${plpResponse.pageNo}"
                        )
                        // A search page with in-stock items becomes SearchState; pages without
                        // them publish nothing.
                        stateFlow.value = PlpState.SearchState(plpResponse)
                    }

                    if (plpResponse.isMoreAvailable && !plpResponse.isLastPage) {
                        Logger.logDebug(
                            tag,
                            "searchProducts load more called, recent page: ${plpResponse.pageNo}"
                        )
                        // The same request object is reused, so searchSortAvailable and
                        // queryParams stay fixed across all pages of one search.
                        fetchSearchProducts(request)
                    }
                }

                is ApiResult.Failure -> {
                    Logger.logInfo(tag, "searchProducts Error:- $response")
                    stateFlow.value = PlpState.ErrorState(
                        ApiError2(
                            message = response.message,
                            code = response.code.toInt(),
                            apiErrorHandler = nykaaDApiErrorHandler
                        )
                    )
                }
            }
        }
    }
}
