/*
 * Turns wallet requests into one observable screen state. Callers send WalletRequest values into
 * requestChannel; a collector started at construction routes each to a fetch method, which
 * launches on the injected dispatcher, sets Loading, awaits the matching use case and publishes
 * data or an Error to the shared StateFlow.
 */
package com.fsn.nykaa.wallet.presentation

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.fsn.nykaa.common.network.errorhandling.ApiError2
import com.fsn.nykaa.common.network.errorhandling.ErrorHandler
import com.fsn.nykaa.nykaa_networking.dto.ApiResult
import com.fsn.nykaa.wallet.data.model.WalletDetailsModel
import com.fsn.nykaa.wallet.data.model.WalletTransactionsModel
import com.fsn.nykaa.wallet.domain.usecase.GetTransactionsUseCase
import com.fsn.nykaa.wallet.domain.usecase.GetWalletDetailsUseCase
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch

class WalletViewModel(
    private val walletDetailsUseCase: GetWalletDetailsUseCase,
    private val walletTransactionsUseCase: GetTransactionsUseCase,
    private val dispatcher: CoroutineDispatcher,
    private val nykaaDApiErrorHandler: ErrorHandler,
) : ViewModel() {
    /**
     * Unlimited capacity means send never suspends, so the UI can queue requests without waiting
     * for earlier ones.
     */
    val requestChannel: Channel<WalletRequest> = Channel(capacity = Channel.UNLIMITED)
    /**
     * Holds only the newest value and skips an assignment equal to the current one, so repeating
     * identical data emits nothing.
     */
    private val stateFlow: MutableStateFlow<WalletState> = MutableStateFlow(WalletState.Initial)
    val state: StateFlow<WalletState> get() = stateFlow
    /**
     * Must stay below the initializers above, since collectRequests reads requestChannel, fetches
     * write stateFlow, and initializers run in declaration order.
     */
    init {
        collectRequests()
    }

    private fun fetchTransactions(request: WalletRequest.GetTransactionsDetails) {
        // Each request gets its own coroutine, so fetches overlap and whichever finishes last sets
        // the final state.
        viewModelScope.launch(dispatcher) {
            stateFlow.value = WalletState.Loading
            val result = walletTransactionsUseCase.getTransactions(
                request.lastTransactionKey,
                request.forceUpdate,
            )
            // Only Success and Failure change state; any other ApiResult leaves Loading in place.
            when (result) {
                is ApiResult.Success -> {
                    stateFlow.value = WalletState.WalletTransactionsDataState(result.data as WalletTransactionsModel)
                }
                is ApiResult.Failure -> {
                    stateFlow.value = WalletState.Error(
                        ApiError2(
                            result.message,
                            result.code.toInt(),
                            nykaaDApiErrorHandler
                        )
                    )
                }
                else -> {}
            }
        }
    }

    private fun fetchWalletDetails(request: WalletRequest.GetWalletDetails) {
        viewModelScope.launch(dispatcher) {
            stateFlow.value = WalletState.Loading
            val result = walletDetailsUseCase.getWalletDetails(request.queryParams)
            when (result) {
                is ApiResult.Success -> {
                    stateFlow.value = WalletState.WalletDetailsDataState(result.data as WalletDetailsModel)
                }
                is ApiResult.Failure -> {
                    stateFlow.value = WalletState.Error(
                        ApiError2(
                            result.message,
                            result.code.toInt(),
                            nykaaDApiErrorHandler
                        )
                    )
                }
                else -> {}
            }
        }
    }
    /**
     * Runs in viewModelScope without the injected dispatcher and only routes requests, since each
     * fetch launches and returns at once.
     */
    private fun collectRequests() {
        viewModelScope.launch {
            requestChannel.receiveAsFlow().collect { request ->
                when (request) {
                    is WalletRequest.GetWalletDetails -> fetchWalletDetails(request)
                    is WalletRequest.GetTransactionsDetails -> fetchTransactions(request)
                }
            }
        }
    }
}
