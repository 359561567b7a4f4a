/*
 * Turns intents sent into intentChannel into updates exposed through state. A coroutine started at
 * construction collects the channel for the view model's lifetime. For each load intent it cancels
 * any load still running and starts a new one on the injected dispatcher. That load sets Loading,
 * calls the use case, and then publishes either the BrandsModel or an ApiError2 built with the
 * error handler.
 */
package com.fsn.nykaa.recommendation.brand.presentation

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.fsn.nykaa.common.data.model.BrandsModel
import com.fsn.nykaa.common.network.errorhandling.ApiError2
import com.fsn.nykaa.common.network.errorhandling.ErrorHandler
import com.fsn.nykaa.nykaa_networking.dto.ApiResult
import com.fsn.nykaa.recommendation.brand.domain.usecase.GetBrandRecommendationForWidgetUseCase
import com.fsn.nykaa.util.Logger
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

class BrandRecommendationViewModel(
    private val getBrandRecommendationForWidgetUseCase: GetBrandRecommendationForWidgetUseCase,
    private val dispatcher: CoroutineDispatcher,
    private val nykaaDApiErrorHandler: ErrorHandler
) : ViewModel() {

    private val logTag = BrandRecommendationViewModel::class.java.simpleName

    /**
     * Holds the in-flight load so that a newer load intent can cancel it before starting its own.
     */
    private var loadJob: Job? = null

    /**
     * With unlimited capacity, send never suspends and queued intents are not dropped before the
     * collector handles them.
     */
    val intentChannel = Channel<BrandRecommendationIntent>(Channel.UNLIMITED)
    private val mutableState = MutableStateFlow<BrandRecommendationState>(BrandRecommendationState.Initial)
    /**
     * Exposed read-only; only this class writes mutableState.
     */
    val state: StateFlow<BrandRecommendationState> get() = mutableState

    init {
        observeIntents()
    }

    private fun observeIntents() {
        viewModelScope.launch {
            // Collects the intents sent through the channel as a flow
            intentChannel.receiveAsFlow().collect { sth ->
                Logger.logDebug(logTag, "handleIntent intent received:- $sth")
                when (sth) {
                    is BrandRecommendationIntent.LoadRecommendations -> loadBrands(sth)
                }
            }
        }
    }

    private fun loadBrands(intent: BrandRecommendationIntent.LoadRecommendations) {
        loadJob?.cancel()
        loadJob = viewModelScope.launch(dispatcher) {
            mutableState.value = BrandRecommendationState.Loading

            when (val result = getBrandRecommendationForWidgetUseCase(intent.brandsCount, intent.landingPage)) {
                is ApiResult.Success<*> -> {
                    // This cast relies on the use case wrapping a BrandsModel in every Success it
                    // returns.
                    val brands = result.data as BrandsModel
                    Logger.logDebug(logTag, "getRecommendedBrands ApiResponse.Success products count:- ${brands.brands.size}")
                    mutableState.value = BrandRecommendationState.BrandRecommendationDataState(brands)
                }
                is ApiResult.Failure -> {
                    Logger.logInfo(logTag, "getRecommendedBrands Error:- $result")
                    mutableState.value = BrandRecommendationState.Error(
                        ApiError2(
                            result.message ,result.code.toInt(), nykaaDApiErrorHandler
                        )
                    )
                }
            }
        }
    }


}
