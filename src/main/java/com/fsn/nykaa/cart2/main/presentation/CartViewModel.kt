/*
 * Turns cart intents into one stream of cart UI states. Intents sent to eventChannel are read one
 * at a time by a collector started at construction and routed to one handler per intent type. Each
 * handler launches its own coroutine on the injected dispatcher, publishes CartState.Loading,
 * calls one use case, then publishes either a success state carrying the returned cart or a
 * CartState.Error built from the failure. The only shared state is mutableState, exposed read-only
 * as state. Handlers can run at the same time, so whichever operation finishes last decides the
 * final value.
 */
package com.fsn.nykaa.cart2.main.presentation

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.fsn.nykaa.cart2.main.domain.usecase.AddToCartUseCase
import com.fsn.nykaa.cart2.main.domain.usecase.FetchCartUseCase
import com.fsn.nykaa.cart2.main.domain.usecase.FetchProductsUseCase
import com.fsn.nykaa.cart2.main.domain.usecase.UpdateQuantityUseCase
import com.fsn.nykaa.common.network.errorhandling.ApiError2
import com.fsn.nykaa.common.network.errorhandling.ErrorHandler
import com.fsn.nykaa.nykaa_networking.dto.ApiResult
import com.fsn.nykaa.recommendation.product.presentation.widget.RecommendationWidgetType
import com.fsn.nykaa.util.Logger
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch

/**
 * deleteCartUseCase serves both single-item delete and clearCart, and nykaaDApiErrorHandler goes
 * into every ApiError2 built here.
 */
class CartViewModel(
    private val addAndRefreshCartUseCase: AddToCartUseCase,
    private val updateCartUseCase: UpdateQuantityUseCase,
    private val deleteCartUseCase: FetchProductsUseCase,
    private val refreshCartUseCase: FetchCartUseCase,
    private val dispatcher: CoroutineDispatcher,
    private val nykaaDApiErrorHandler: ErrorHandler
) : ViewModel() {

    /**
     * Resolves to the class's simple name and is used as the tag of every failure log below.
     */
    private val TAG = CartViewModel::class.java.simpleName

    /**
     * With an unlimited buffer, send never suspends and trySend succeeds while the channel is
     * open; no code here closes it.
     */
    val eventChannel = Channel<CartIntent>(Channel.UNLIMITED)

    /**
     * Starts as CartState.Initial. StateFlow ignores a write equal to the current value, so
     * subscribers see only changes.
     */
    private val mutableState = MutableStateFlow<CartState>(CartState.Initial)
    /**
     * This is a read-only view of mutableState; a new subscriber gets the current value first,
     * then later changes.
     */
    val state: StateFlow<CartState>
        get() = mutableState

    /**
     * Collecting from init means intents are handled whether or not anyone collects state; without
     * it, sent intents would only pile up in the buffer.
     */
    init {
        collectEvents()
    }

    private fun collectEvents() {
        // Runs in viewModelScope, so collection stops when the ViewModel is cleared, and any
        // intents still buffered then are never handled.
        viewModelScope.launch {
            // Intents are read one by one, but each handler only launches a coroutine and returns,
            // so the next intent is taken without waiting for the previous network call.
            eventChannel.receiveAsFlow().collect { event ->
                when (event) {
                    is CartIntent.AddProductAndRefreshCartIntent -> {
                        addAndRefreshCart(event)
                    }

                    is CartIntent.UpdateProductCartIntent -> {
                        updateCart(event)
                    }

                    is CartIntent.DeleteProductCartIntent -> {
                        deleteCart(event)
                    }

                    is CartIntent.RefreshCartIntent -> {
                        refreshCart(event)
                    }

                    is CartIntent.ClearCartIntent -> {
                        clearCart(event)
                    }

                    is CartIntent.EmptyCartIntent -> {
                        // EmptyCartIntent maps to resetCart, which calls no use case.
                        resetCart(event)
                    }
                }
            }
        }
    }

    /**
     * Loading, ProductAddedCartState and Error all carry the intent's position and widgetSource,
     * which ties the result to the same item as the Loading state.
     */
    private fun addAndRefreshCart(intent: CartIntent.AddProductAndRefreshCartIntent) {
        viewModelScope.launch(dispatcher) {
            // StateFlow keeps only the latest value, so a fast result can replace Loading before a
            // slow collector reads it.
            mutableState.value = CartState.Loading(
                position = intent.position,
                widgetSource =  intent.widgetSource
            )
            // aggregatorNeeded is passed as isRefresh and siteNavigationJsonObject as
            // trackingParam.
            val result = addAndRefreshCartUseCase.addToCart(
                productId = intent.productId,
                quantity = intent.productQty,
                isRefresh = intent.aggregatorNeeded,
                trackingParam = intent.siteNavigationJsonObject,
                impersonation = intent.impersonation
            )

            when(result) {
                is ApiResult.Success -> {
                    val cart = result.data
                    // positionOfItemItem appears only in success states; Loading and Error don't
                    // carry it.
                    mutableState.value = CartState.ProductAddedCartState(
                        cart = cart,
                        position = intent.position,
                        widgetSource = intent.widgetSource,
                        positionOfItemItem = intent.positionOfItemItem
                    )
                }

                is ApiResult.Failure -> {
                    // Only the message is logged; the code goes into the ApiError2 below after
                    // toInt().
                    Logger.logInfo(TAG, "addProductAndRefresh Error:- ${result.message}")

                    mutableState.value = CartState.Error(
                        position = intent.position,
                        error = ApiError2(
                            message = result.message,
                            code = result.code.toInt(),
                            apiErrorHandler = nykaaDApiErrorHandler
                        ),
                        widgetSource =  intent.widgetSource
                    )
                }

            }
        }
    }

    /**
     * Follows the same Loading, call and result steps as addAndRefreshCart, using updateQuantity
     * without a tracking parameter; success publishes ProductUpdatedCartState.
     */
    private fun updateCart(intent: CartIntent.UpdateProductCartIntent) {
        viewModelScope.launch(dispatcher) {
            mutableState.value = CartState.Loading(
                position = intent.position,
                widgetSource =  intent.widgetSource
            )
            val result = updateCartUseCase.updateQuantity(
                productId = intent.productId,
                qty = intent.productQty,
                isRefresh = intent.aggregatorNeeded,
                impersonation = intent.impersonation
            )

            when(result) {
                is ApiResult.Success -> {
                    val cart = result.data
                    mutableState.value = CartState.ProductUpdatedCartState(
                        cart = cart,
                        position = intent.position,
                        widgetSource = intent.widgetSource,
                        positionOfItemItem = intent.positionOfItemItem
                    )
                }

                is ApiResult.Failure -> {
                    Logger.logInfo(TAG, "updateCart Error:- ${result.message}")

                    mutableState.value = CartState.Error(
                        position = intent.position,
                        error = ApiError2(
                            message = result.message,
                            code = result.code.toInt(),
                            apiErrorHandler = nykaaDApiErrorHandler
                        ),
                        widgetSource =  intent.widgetSource
                    )
                }

            }
        }
    }

    /**
     * Deletes one item by wrapping its id in a list for deleteCartUseCase.fetchProducts; success
     * publishes ProductDeletedCartState with the intent's positions.
     */
    private fun deleteCart(intent: CartIntent.DeleteProductCartIntent) {
        viewModelScope.launch(dispatcher) {
            mutableState.value = CartState.Loading(
                position = intent.position,
                widgetSource =  intent.widgetSource
            )
            // Builds a new one-element list on each call, e.g. productIdString "123" gives
            // ["123"].
            val productIds = arrayListOf(intent.productIdString)
            val result = deleteCartUseCase.fetchProducts(
                productIds = productIds,
                isRefresh = intent.aggregatorNeeded,
                impersonation = intent.impersonation
            )

            when(result) {
                is ApiResult.Success -> {
                    val cart = result.data
                    mutableState.value = CartState.ProductDeletedCartState(
                        cart = cart,
                        position = intent.position,
                        widgetSource = intent.widgetSource,
                        positionOfItemItem = intent.positionOfItemItem
                    )
                }

                is ApiResult.Failure -> {
                    Logger.logInfo(TAG, "deleteCart Error:- ${result.message}")
                    mutableState.value = CartState.Error(
                        position = intent.position,
                        error = ApiError2(
                            message = result.message,
                            code = result.code.toInt(),
                            apiErrorHandler = nykaaDApiErrorHandler
                        ),
                        widgetSource =  intent.widgetSource
                    )
                }

            }
        }
    }

    /**
     * Uses the same call as deleteCart with the intent's own id list. It is not tied to one item,
     * so every state it emits uses position -1 and RecommendationWidgetType.Unknown.
     */
    private fun clearCart(intent: CartIntent.ClearCartIntent) {
        viewModelScope.launch(dispatcher) {
            mutableState.value = CartState.Loading(
                position = -1,
                widgetSource =  RecommendationWidgetType.Unknown
            )
            // The list is passed on as is; nothing here checks for an empty list.
            val result = deleteCartUseCase.fetchProducts(
                productIds = intent.productIds,
                isRefresh = intent.aggregatorNeeded,
                impersonation = intent.impersonation
            )

            when(result) {
                is ApiResult.Success -> {
                    val cart = result.data
                    // positionOfItemItem is omitted, so ProductDeletedCartState's default applies.
                    mutableState.value = CartState.ProductDeletedCartState(
                        cart = cart,
                        position = -1,
                        widgetSource =  RecommendationWidgetType.Unknown
                    )
                }

                is ApiResult.Failure -> {
                    Logger.logInfo(TAG, "clearCart Error:- ${result.message}")
                    mutableState.value = CartState.Error(
                        position = -1,
                        error = ApiError2(result.message, result.code.toInt(), nykaaDApiErrorHandler),
                        widgetSource =  RecommendationWidgetType.Unknown
                    )
                }

            }
        }
    }

    /**
     * Fetches the whole cart. Only this handler passes forRefreshIntent = true to Loading, and it
     * keeps the intent's position while always reporting widgetSource Unknown.
     */
    private fun refreshCart(intent: CartIntent.RefreshCartIntent) {
        viewModelScope.launch(dispatcher) {
            mutableState.value = CartState.Loading(
                position = intent.position,
                widgetSource =  RecommendationWidgetType.Unknown,
                forRefreshIntent = true
            )
            // fetchCart takes no product data, only aggregatorNeeded as isRefresh and
            // impersonation.
            val result = refreshCartUseCase.fetchCart(
                isRefresh = intent.aggregatorNeeded,
                impersonation = intent.impersonation
            )

            when(result) {
                is ApiResult.Success -> {
                    val cart = result.data
                    // Success publishes RefreshCartState rather than one of the per-product
                    // states.
                    mutableState.value = CartState.RefreshCartState(
                        cart = cart,
                        position = intent.position,
                        widgetSource =  RecommendationWidgetType.Unknown
                    )
                }

                is ApiResult.Failure -> {
                    Logger.logInfo(TAG, "refreshCart Error:- ${result.message}")

                    mutableState.value = CartState.Error(
                        position = intent.position,
                        error = ApiError2(
                            message = result.message,
                            code = result.code.toInt(),
                            apiErrorHandler = nykaaDApiErrorHandler
                        ),
                        widgetSource =  RecommendationWidgetType.Unknown
                    )
                }

            }
        }
    }

    /**
     * Sets state back to Initial without reading the intent or calling a use case. If state is
     * already Initial, StateFlow sees an equal value and emits nothing.
     */
    private fun resetCart(intent: CartIntent.EmptyCartIntent) {
        // Launched like the other handlers, so an operation still in flight can finish afterwards
        // and overwrite Initial.
        viewModelScope.launch(dispatcher) {
            mutableState.value = CartState.Initial
        }
    }

}
