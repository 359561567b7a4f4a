/*
 * Turns loyalty requests into UI states, using two unlimited channels as inputs and two state
 * flows as outputs. Events on eventChannel start a full or filtered loyalty fetch, or a reset.
 * Intents on intentChannel start a target-earning fetch. Each fetch runs on the injected
 * dispatcher and first publishes a loading or reset state. It then publishes either a success
 * state holding the cast payload, or an error state built from the failure's message and code. The
 * mutable flows live in the companion object, so every instance writes the same two flows.
 */
package com.fsn.nykaa.loyalty.presentation

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.fsn.nykaa.common.network.errorhandling.ApiError2
import com.fsn.nykaa.common.network.errorhandling.ErrorHandler
import com.fsn.nykaa.loyalty.data.api.model.LoyaltyModel
import com.fsn.nykaa.loyalty.data.api.model.TargetEarningModel
import com.fsn.nykaa.loyalty.domain.usecase.FilteredLoyaltyInfoUseCase
import com.fsn.nykaa.loyalty.domain.usecase.LoyaltyInfoUseCase
import com.fsn.nykaa.loyalty.domain.usecase.TargetEarningUseCase
import com.fsn.nykaa.nykaa_networking.dto.ApiResult
import com.fsn.nykaa.util.Logger
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.launch
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.receiveAsFlow

class LoyaltyViewModel(
    private val getLoyaltyInfoUseCase: LoyaltyInfoUseCase,
    private val getEarningUseCase: TargetEarningUseCase,
    private val getFilteredLoyaltyInfoUseCase: FilteredLoyaltyInfoUseCase,
    private val dispatcher: CoroutineDispatcher,
    private val nykaaDApiErrorHandler: ErrorHandler) : ViewModel() {
    private val TAG: String = LoyaltyViewModel::class.java.simpleName
    /**
     * Unlimited capacity means sends never suspend for lack of room. Requests queue until the
     * collector started in observeEvents takes them.
     */
    val eventChannel: Channel<LoyaltyInfoIntent> = Channel(Channel.UNLIMITED)
    val intentChannel: Channel<EarningDataIntent> = Channel(Channel.UNLIMITED)

    /**
     * Both collectors run in viewModelScope, so they stop when that scope is cancelled. Requests
     * sent after that are never handled.
     */
    init {
        observeEvents()
        observeUiIntents()
    }

    private fun fetchEarning() {
        viewModelScope.launch(dispatcher) {
            // Publishing the reset state first matters because a StateFlow drops a value equal to
            // its current one. Without it, a result equal to the previous one would not be emitted
            // again.
            earningState.value = TargetEarningUiState.TargetEarningResetState

            when (val result = getEarningUseCase.fetchTargetEarning()) {
                is ApiResult.Success -> {
                    Logger.logDebug(TAG, "getEarning Success:- $result")
                    earningState.value = TargetEarningUiState.TargetEarningState(result.data as TargetEarningModel)
                }

                is ApiResult.Failure -> {
                    Logger.logDebug(TAG, "getEarning Error:- $result")
                    // Non-numeric error codes fall back to 0
                    val errorCode = try {
                        result.code.toInt()
                    } catch (e: NumberFormatException) {
                        0
                    }
                    earningState.value =
                        TargetEarningUiState.TargetEarningErrorState(ApiError2(result.message, errorCode, nykaaDApiErrorHandler))
                }
            }
        }
    }

    private fun fetchFilteredLoyaltyInfo(intent: LoyaltyInfoIntent.GetFilteredLoyaltyInfoIntent) {
        viewModelScope.launch(dispatcher) {
            // The filtered and full fetches both write filteredState, so whichever coroutine
            // finishes last decides what collectors end up seeing.
            filteredState.value = LoyaltyInfoUiState.LoadingLoyaltyInfoState
            when (val result =
                getFilteredLoyaltyInfoUseCase(intent.filterActiveOffers, intent.brandIds)) {
                is ApiResult.Success -> {
                    Logger.logDebug(TAG, "getFilteredLoyaltyInfo Success:- $result")
                    filteredState.value = LoyaltyInfoUiState.FilteredLoyaltyInfoState(result.data as LoyaltyModel)
                }

                is ApiResult.Failure -> {
                    Logger.logDebug(TAG, "getFilteredLoyaltyInfo Error:- $result")
                    // Same parsing as in fetchEarning: a code of "500" gives 500, and "timeout"
                    // gives 0.
                    val errorCode = try {
                        result.code.toInt()
                    } catch (e: NumberFormatException) {
                        0
                    }
                    filteredState.value = LoyaltyInfoUiState.LoyaltyInfoErrorState(ApiError2(result.message, errorCode, nykaaDApiErrorHandler))
                }
            }
        }
    }

    private fun fetchLoyaltyInfo(intent: LoyaltyInfoIntent.GetLoyaltyInfoIntent) {
        viewModelScope.launch(dispatcher) {
            // Follows the same steps as the filtered fetch. Only the success type differs, which
            // lets collectors tell which request produced the data.
            filteredState.value = LoyaltyInfoUiState.LoadingLoyaltyInfoState
            when (val result =
                getLoyaltyInfoUseCase()) {
                is ApiResult.Success -> {
                    Logger.logDebug(TAG, "getLoyaltyInfo Success:- $result")
                    filteredState.value = LoyaltyInfoUiState.LoyaltyInfoState(result.data as LoyaltyModel)
                }

                is ApiResult.Failure -> {
                    Logger.logDebug(TAG, "getLoyaltyInfo Error:- $result")
                    val errorCode = try {
                        result.code.toInt()
                    } catch (e: NumberFormatException) {
                        0
                    }
                    filteredState.value = LoyaltyInfoUiState.LoyaltyInfoErrorState(ApiError2(result.message, errorCode, nykaaDApiErrorHandler))
                }
            }
        }
    }

    private fun observeUiIntents() {
        viewModelScope.launch {
            // Each fetch launches its own coroutine, so this collector returns at once and several
            // earning requests can run at the same time.
            intentChannel.receiveAsFlow().collect { event ->
                Logger.logDebug(TAG, "handleIntent intent received:- $event")
                when (event) {
                    is EarningDataIntent.GetEarningDataIntent -> {
                        fetchEarning()
                    }
                }
            }
        }
    }

    private fun observeEvents() {
        viewModelScope.launch {
            eventChannel.receiveAsFlow().collect { event ->
                Logger.logDebug(TAG, "handleIntent intent received:- $event")
                when (event) {
                    is LoyaltyInfoIntent.GetLoyaltyInfoIntent -> {
                        fetchLoyaltyInfo(event)
                    }

                    is LoyaltyInfoIntent.GetFilteredLoyaltyInfoIntent -> {
                        fetchFilteredLoyaltyInfo(event)
                    }
                    is LoyaltyInfoIntent.SendResetLoyaltyInfoIntent -> {
                        // A reset is queued in order behind earlier events. However, a fetch
                        // already launched can still finish later and replace the idle state.
                        resetState()
                    }
                }
            }
        }
    }

    /**
     * Being public, this can also be called directly, skipping the event queue. Its write is still
     * ordered only by the coroutines on the dispatcher.
     */
    fun resetState() {
        viewModelScope.launch(dispatcher) {
            filteredState.value = LoyaltyInfoUiState.IdleLoyaltyInfoState
        }
    }

    companion object {
        /**
         * Because these flows belong to the companion object, their values outlive any one view
         * model. A new instance, and its collectors, first see the last state left by an earlier
         * one rather than the initial state.
         */
        private val earningState: MutableStateFlow<TargetEarningUiState> =
            MutableStateFlow(TargetEarningUiState.TargetEarningInitialState)
        /**
         * The getter hands out the mutable flow typed as read-only, so outside code can observe
         * the state but cannot write it without a cast.
         */
        val earningStateFlow: StateFlow<TargetEarningUiState>
            get() = earningState
        private val filteredState: MutableStateFlow<LoyaltyInfoUiState> =
            MutableStateFlow(LoyaltyInfoUiState.IdleLoyaltyInfoState)
        val filteredStateFlow: StateFlow<LoyaltyInfoUiState>
            get() = filteredState
    }
}
