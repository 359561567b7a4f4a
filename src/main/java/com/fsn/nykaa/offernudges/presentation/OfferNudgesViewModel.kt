/*
 * Turns intents into screen state. A collector started in init reads intents from an unbounded
 * channel, and each fetch intent launches its own coroutine on the injected dispatcher. That
 * coroutine sets the loading state, calls the use case, then publishes either the data or an error
 * built from the failure code and message. Because each fetch is launched independently,
 * overlapping requests can finish in any order, and whichever finishes last sets the state.
 */
package com.fsn.nykaa.offernudges.presentation

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.fsn.nykaa.common.network.errorhandling.ApiError2
import com.fsn.nykaa.common.network.errorhandling.ErrorHandler
import com.fsn.nykaa.nykaa_networking.dto.ApiResult
import com.fsn.nykaa.offernudges.domain.usecase.GetOfferNudgesUseCase
import com.fsn.nykaa.util.Logger
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch

class OfferNudgesViewModel(
    private val getOfferNudgesUseCase: GetOfferNudgesUseCase,
    private val dispatcher: CoroutineDispatcher,
    nykaaDApiErrorHandler: ErrorHandler
) : ViewModel() {
    private val logTag = OfferNudgesViewModel::class.java.simpleName
    private val errorHandler = nykaaDApiErrorHandler

    /**
     * An unlimited buffer means senders are never suspended by a full channel, and intents sent
     * before collection starts are kept.
     */
    val intentChannel = Channel<OfferNudgesIntent>(Channel.UNLIMITED)
    private val mutableStateFlow = MutableStateFlow<OfferNudgesState>(OfferNudgesState.InitialState)
    /**
     * A read-only view of the state, so only this class can change it.
     */
    val stateFlow: StateFlow<OfferNudgesState> get() = mutableStateFlow

    /**
     * Starting the collector in init means intents are handled for the whole life of the view
     * model.
     */
    init {
        observeIntents()
    }

    private fun fetchOfferNudges(intent: OfferNudgesIntent.GetOfferNudgesDetails) {
        viewModelScope.launch(dispatcher) {
            mutableStateFlow.value = OfferNudgesState.LoadingState
            val result =
                getOfferNudgesUseCase.invoke(intent.brandId, intent.isCartEmpty)
            when (result) {
                is ApiResult.Success -> {
                    Logger.logDebug(logTag, "getOfferNudges Success:- $result")
                    mutableStateFlow.value = OfferNudgesState.OfferNudgesDataState(result.data)
                }

                is ApiResult.Failure -> {
                    Logger.logDebug(logTag, "getOfferNudges Error:- $result")
                    // The failure code arrives as a string; a numeric one such as "404" becomes
                    // 404, and anything that does not parse becomes 0.
                    val code = try {
                        result.code.toInt()
                    } catch (e: NumberFormatException) {
                        0
                    }
                    mutableStateFlow.value = OfferNudgesState.Error(
                        ApiError2(
                            result.message,
                            code,
                            errorHandler
                        )
                    )
                }
            }
        }
    }


    private fun observeIntents() {
        // Runs until viewModelScope is cancelled, which stops intent handling when the view model
        // is cleared.
        viewModelScope.launch {
            intentChannel.receiveAsFlow()
                .collect { intent ->
                    Logger.logDebug(logTag, "handleIntent intent received:- $intent")
                    when (intent) {
                        is OfferNudgesIntent.GetOfferNudgesDetails -> {
                            // This returns as soon as the fetch is launched, so the collector
                            // moves on to the next intent without waiting for the network.
                            fetchOfferNudges(intent)
                        }
                    }
                }
        }
    }
}
