package com.fsn.nykaa.common.presentation.viewModel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.fsn.nykaa.common.domain.usecase.GetAddressInfoUseCase
import com.fsn.nykaa.common.network.errorhandling.ApiError2
import com.fsn.nykaa.common.network.errorhandling.ErrorHandler
import com.fsn.nykaa.common.presentation.intent.IntentOutcome
import com.fsn.nykaa.common.presentation.state.AddressState
import com.fsn.nykaa.nykaa_networking.dto.ApiResult
import com.fsn.nykaa.util.Logger
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch

class BulkUserDataViewModel(
    private val fetchBulkUserDataUseCase: GetAddressInfoUseCase,
    private val dispatcher: CoroutineDispatcher, // Dispatcher on which bulk user data is fetched.
    val nykaaDApiErrorHandler: ErrorHandler,
) : ViewModel() {
    // Tag used to display logs.
    private val logTag: String = BulkUserDataViewModel::class.java.simpleName

    /**
     * Channel that receives intents sent to this view model.
     */
    val intentChannel = Channel<IntentOutcome>(Channel.UNLIMITED)

    /**
     * State lives in the companion, so every instance writes to and every screen reads one shared
     * flow, and it keeps its last value after a view model is cleared.
     */
    companion object {
        private val userDataStateFlow = MutableStateFlow<AddressState>(AddressState.AddressIdle) // Mutable state, kept private to this class.

        // Read-only view of the user data state.
        fun getUserDataStateFlow(): StateFlow<AddressState> = userDataStateFlow
    }

    // Once a class is instantiated start observing intents.
    init {
        // intentChannel is initialised above this block, so it already exists when collection
        // starts.
        observeIntents()
    }

    // to fetch bulk user data
    internal fun fetchBulkUserData() {
        // Each call launches its own coroutine without waiting for an earlier fetch, so the caller
        // returns at once.
        viewModelScope.launch(dispatcher) {
            // Loading is published before the call, so observers see it ahead of the loaded or
            // error state.
            userDataStateFlow.value = AddressState.AddressLoading
            when (val reg = fetchBulkUserDataUseCase.fetchAddressInfo()){
                is ApiResult.Success -> {
                    Logger.logDebug(logTag, "fetchBulkUserData Success")
                    val response = reg.data
                    userDataStateFlow.value = AddressState.AddressLoaded(response)
                }
                is ApiResult.Failure -> {
                    Logger.logInfo(logTag, "getFeatureInfo Error:- ${reg.message}")
                    // A code that does not parse as Int falls back to 999: "404" gives 404, "abc"
                    // gives 999.
                    userDataStateFlow.value = AddressState.AddressError(
                        ApiError2(
                            reg.message,
                            reg.code.toIntOrNull() ?: 999,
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
            // Collection stops when viewModelScope is cancelled as the view model is cleared.
            intentChannel.receiveAsFlow().collect(BulkUserDataIntentCollector(this@BulkUserDataViewModel))
        }
    }

}
