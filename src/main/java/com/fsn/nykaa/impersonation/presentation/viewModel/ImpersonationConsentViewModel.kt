/*
 * Drives the impersonation consent screen as an intent-in, state-out loop. Callers send intents
 * into an unbounded channel, and one collector started in init routes each intent to a handler.
 * Each handler launches its own coroutine on the injected dispatcher to call a use case. It
 * publishes Loading first, then either a success state or an Error that wraps the failure's
 * message and code. The state flow lives in the companion object, so every instance of this class
 * reads and writes the same value.
 */
package com.fsn.nykaa.impersonation.presentation.viewModel

import android.util.Log
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.fsn.nykaa.impersonation.data.model.response.GetConsentResponse
import com.fsn.nykaa.impersonation.domain.useCase.GetConsentUseCase
import com.fsn.nykaa.impersonation.domain.useCase.NotifyRetailerUseCase
import com.fsn.nykaa.impersonation.domain.useCase.UpdateConsentUseCase
import com.fsn.nykaa.impersonation.presentation.intent.ImpersonationIntent
import com.fsn.nykaa.impersonation.presentation.viewState.ImpersonationViewState
import com.fsn.nykaa.common.network.errorhandling.ApiError2
import com.fsn.nykaa.common.network.errorhandling.ErrorHandler
import com.fsn.nykaa.nykaa_networking.dto.ApiResult

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

class ImpersonationConsentViewModel(
    private val getConsentUseCase: GetConsentUseCase,
    private val updateConsentUseCase: UpdateConsentUseCase,
    private val impersonationNotificationUseCase: NotifyRetailerUseCase,
    private val dispatcher: CoroutineDispatcher,
    private val nykaaDApiErrorHandler: ErrorHandler
) : ViewModel() {
    private val tag = ImpersonationConsentViewModel::class.java.simpleName
    /**
     * UNLIMITED capacity means a send never suspends or drops. Intents queue until the collector
     * takes them.
     */
    val intentChannel = Channel<ImpersonationIntent>(
        capacity = Channel.UNLIMITED
    )

    companion object {
        // Being in the companion, this flow outlives any single ViewModel and is shared by all
        // instances.
        private val viewStateFlow = MutableStateFlow<ImpersonationViewState>(ImpersonationViewState.Idle)

        val viewState: StateFlow<ImpersonationViewState>
            get() = viewStateFlow
    }

    init {
        // Resets the shared state, which may still hold a value left by an earlier instance,
        // before intents are collected.
        viewStateFlow.value = ImpersonationViewState.Idle
        collectIntents()
    }

    private fun fetchConsent() {
        viewModelScope.launch(dispatcher) {
            viewStateFlow.value = ImpersonationViewState.Loading
            when (val result = getConsentUseCase.getConsent()) {
                is ApiResult.Success -> {
                    Log.d(tag, "Impersonation Success:- $result")
                    // Fetch success does not reset to Idle. The consent state stays published
                    // until another intent changes it.
                    viewStateFlow.value = ImpersonationViewState.ImpersonationConsentState(result.data as GetConsentResponse)
                }

                is ApiResult.Failure -> {
                    Log.d(tag, "Impersonation Error:- $result")

                    // A numeric code string such as "404" becomes 404. A non-numeric code such as
                    // "timeout" becomes 0.
                    viewStateFlow.value = ImpersonationViewState.Error(
                        ApiError2(
                            result.message,
                            code = result.code.toIntOrNull() ?: 0,
                            apiErrorHandler = nykaaDApiErrorHandler
                        )
                    )
                }
            }
        }
    }

    private fun collectIntents() {
        viewModelScope.launch {
            // Each handler below only launches a coroutine and returns, so the next intent is
            // taken at once. Requests can overlap, and whichever finishes last sets the final
            // state.
            intentChannel.receiveAsFlow().collect {
                when (it) {
                    is ImpersonationIntent.Idle -> {
                        fetchConsent()
                    }

                    is ImpersonationIntent.UpdateImpersonationConsentIntent -> {
                        impersonate(it.consentRequest)
                    }

                    is ImpersonationIntent.NotifyRetailerIntent -> {
                        notifyRetailer(it)
                    }
                }
            }
        }
    }

    private fun notifyRetailer(intent: ImpersonationIntent.NotifyRetailerIntent) {
        viewModelScope.launch(dispatcher) {
            viewStateFlow.value = ImpersonationViewState.Loading
            // The BDE name and notification type are passed straight through from the intent.
            when (val result =
                impersonationNotificationUseCase.notifyRetailer(intent.bdeName, intent.notificationType)) {
                is ApiResult.Success -> {
                    Log.d(tag, "notifyRetailer Success:- $result")
                    viewStateFlow.value = ImpersonationViewState.NotifyRetailerState
                    // Success is shown for one second and then cleared. The Failure branch has no
                    // such reset, so Error remains until the next intent sets Loading.
                    resetAfterDelay()
                }

                is ApiResult.Failure -> {
                    Log.d(tag, "notifyRetailer Error:- $result")

                    viewStateFlow.value = ImpersonationViewState.Error(
                        ApiError2(
                            result.message,
                            code = result.code.toIntOrNull() ?: 0,
                            apiErrorHandler = nykaaDApiErrorHandler
                        )
                    )
                }
            }
        }
    }

    /**
     * Suspends the calling coroutine. The state is then set to Idle, overwriting whatever state is
     * current at that moment, including one set by another request.
     */
    private suspend fun resetAfterDelay() {
        delay(1000)
        viewStateFlow.value = ImpersonationViewState.Idle
    }

    private fun impersonate(consent: Boolean) {
        viewModelScope.launch(dispatcher) {
            viewStateFlow.value = ImpersonationViewState.Loading
            // The intent's boolean is sent as the new consent value.
            when (val result = updateConsentUseCase.updateConsent(consent)) {
                is ApiResult.Success -> {
                    Log.d(tag, "Impersonation Success:- $result")
                    // The update response is read as the same GetConsentResponse type the fetch
                    // path uses.
                    viewStateFlow.value =
                        ImpersonationViewState.UpdateConsentState(result.data as GetConsentResponse)
                    resetAfterDelay()
                }

                is ApiResult.Failure -> {
                    Log.d(tag, "Impersonation Error:- $result")

                    viewStateFlow.value = ImpersonationViewState.Error(
                        ApiError2(
                            result.message,
                            code = result.code.toIntOrNull() ?: 0,
                            apiErrorHandler = nykaaDApiErrorHandler
                        )
                    )
                }
            }
        }
    }


}
