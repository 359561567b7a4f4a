package com.fsn.nykaa.common.presentation.viewModel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.fsn.nykaa.common.domain.usecase.GetFeatureInfoUseCase
import com.fsn.nykaa.common.network.errorhandling.ApiError2
import com.fsn.nykaa.common.network.errorhandling.ErrorHandler
import com.fsn.nykaa.common.presentation.intent.IntentEvent
import com.fsn.nykaa.common.presentation.state.FeatureState
import com.fsn.nykaa.nykaa_networking.dto.ApiResult
import com.fsn.nykaa.util.Logger
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch

class FeatureInfoViewModel(
    private val fetchFeatureInfoUseCase: GetFeatureInfoUseCase,
    private val dispatcher: CoroutineDispatcher, // Dispatcher on which feature info is fetched.
    private val nykaaDApiErrorHandler: ErrorHandler,
) : ViewModel() {
    // Tag used to display logs.
    private val logTag: String = FeatureInfoViewModel::class.java.simpleName

    /**
     * Channel that receives intents sent to this view model.
     */
    val intentChannel = Channel<IntentEvent>(Channel.UNLIMITED)

    /**
     * Kept in the companion: all instances share this one flow, and its last value outlives any
     * single view model.
     */
    companion object {
        private val featureInfoStateFlow = MutableStateFlow<FeatureState>(FeatureState.FeatureIdle) // Mutable state, kept private to this class.

        // Read-only view of the feature info state.
        fun getFeatureInfoStateFlow(): StateFlow<FeatureState> = featureInfoStateFlow
    }

    // Once a class is instantiated start observing intents.
    init {
        // intentChannel is initialised above this block, so it exists before collection begins.
        observeIntents()
    }

    // Error code used when the failure code is not a number.
    private val fallbackErrorCode = 999

    // to fetch feature info
    internal fun fetchFeatureInfo() {
        // Runs on the injected dispatcher; a new fetch starts without waiting for one already
        // running.
        viewModelScope.launch(dispatcher) {
            // Loading is set first, so observers always see it before the loaded or error state.
            featureInfoStateFlow.value = FeatureState.FeatureLoading
            when (val reg = fetchFeatureInfoUseCase.fetchFeatureInfo()){
                is ApiResult.Success -> {
                    Logger.logDebug(logTag, "getFeatureInfo Success")
                    val response = reg.data
                    featureInfoStateFlow.value = FeatureState.FeatureInfoLoaded(response)
                }
                is ApiResult.Failure -> {
                    Logger.logInfo(logTag, "getFeatureInfo Error:- ${reg.message}")
                    // A non-numeric code falls back to fallbackErrorCode: "500" gives 500, "abc"
                    // gives 999.
                    featureInfoStateFlow.value = FeatureState.FeatureError(
                        ApiError2(
                            reg.message,
                            reg.code.toIntOrNull() ?: fallbackErrorCode,
                            nykaaDApiErrorHandler
                        )
                    )
                }
            }
        }
    }

    /**
     * Collects the intents sent to intentChannel and hands them to the intent collector.
     */
    private fun observeIntents() {
        viewModelScope.launch {
            // One collector is built per view model; collection ends when viewModelScope is
            // cancelled.
            intentChannel.receiveAsFlow().collect(FeatureInfoIntentCollector(this@FeatureInfoViewModel))
        }
    }
}
