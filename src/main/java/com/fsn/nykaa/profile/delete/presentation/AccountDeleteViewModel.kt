/*
 * Runs the account-deletion flow: screens send AccountDeleteIntent values into an unbounded
 * channel, and one coroutine reads them in order and starts a separate coroutine for each intent
 * on the injected dispatcher. Each handler sets the shared state to Loading and calls one use
 * case. It then publishes either a success state carrying the response data or an
 * AccountDeleteError built from the failure's message and numeric code. The state flow lives in
 * the companion object, so all instances and observers share one current state, and creating an
 * instance resets it to Idle. Handlers run concurrently, so whichever request finishes last
 * decides the final state.
 */
package com.fsn.nykaa.profile.delete.presentation

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.fsn.nykaa.common.network.errorhandling.ApiError2
import com.fsn.nykaa.common.network.errorhandling.ErrorHandler
import com.fsn.nykaa.nykaa_networking.dto.ApiResult
import com.fsn.nykaa.profile.delete.domain.usecase.CheckDeleteEligibilityUseCase
import com.fsn.nykaa.profile.delete.domain.usecase.DeleteAccountUseCase
import com.fsn.nykaa.profile.delete.domain.usecase.ResendOtpUseCase
import com.fsn.nykaa.profile.delete.domain.usecase.SendOtpUseCase
import com.fsn.nykaa.util.Logger
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch

class AccountDeleteViewModel(
    private val checkAccountDeleteEligibilityUseCase: CheckDeleteEligibilityUseCase,
    private val accountDeleteUseCase: DeleteAccountUseCase,
    private val sendAccountDeleteOtpUseCase: SendOtpUseCase,
    private val resendAccountDeleteOtpUseCase: ResendOtpUseCase,
    private val dispatcher: CoroutineDispatcher,
    private val errorHandler: ErrorHandler
) : ViewModel() {
    /**
     * Used only as the log tag for the debug messages below.
     */
    private val tag = AccountDeleteViewModel::class.java.simpleName
    /**
     * With UNLIMITED capacity, a send never suspends for lack of room; intents queue here until
     * the collector started in init reads them.
     */
    val intentChannel = Channel<AccountDeleteIntent>(Channel.UNLIMITED)

    /**
     * Only this class can write stateFlow; outside code sees it through the read-only state
     * property.
     */
    companion object {
        // Shared by all instances of this view model
        private val stateFlow = MutableStateFlow<AccountDeleteState>(AccountDeleteState.Idle)
        // Because this lives in the companion, the last state outlives a cleared view model. A new
        // instance resets it to Idle in init.
        val state: StateFlow<AccountDeleteState>
            get() = stateFlow
    }

    init {
        stateFlow.value = AccountDeleteState.Idle
        // Collection starts during construction, so intents sent right after creation are buffered
        // and handled; the collector stops when viewModelScope is cancelled on clear.
        collectIntents()
    }

    private fun collectIntents() {
        viewModelScope.launch {
            // receiveAsFlow hands each intent to one collector only. The lambda returns as soon as
            // the handler has launched its own coroutine, so the next intent is read without
            // waiting for the previous network call.
            intentChannel.receiveAsFlow().collect { intent ->
                Logger.logDebug(tag, "handleIntent intent received:- $intent")
                when (intent) {
                    is AccountDeleteIntent.CheckEligibilityIntent -> {
                        checkEligibility(intent)
                    }

                    is AccountDeleteIntent.DeleteAccountIntent -> {
                        deleteAccount(intent)
                    }

                    is AccountDeleteIntent.SendOtpIntent -> {
                        sendOtp(intent)
                    }

                    is AccountDeleteIntent.ResendOtpIntent -> {
                        resendOtp(intent)
                    }
                }
            }
        }
    }

    private fun checkEligibility(intent: AccountDeleteIntent.CheckEligibilityIntent) {
        viewModelScope.launch(dispatcher) {
            // Loading is published before the call, so observers see progress until the result
            // replaces it; MutableStateFlow accepts writes from the dispatcher's thread.
            stateFlow.value = AccountDeleteState.Loading

            when (val result = checkAccountDeleteEligibilityUseCase.checkEligibility()) {
                is ApiResult.Success -> {
                    Logger.logDebug(tag, "checkAccountDeleteEligibility Success:- $result")
                    stateFlow.value =
                        AccountDeleteState.EligibilityLoaded(response = result.data)
                }

                is ApiResult.Failure -> {
                    Logger.logDebug(tag, "checkAccountDeleteEligibility Error:- $result")
                    // The failure code arrives as text and is parsed to Int: "404" becomes 404,
                    // while a non-numeric code such as "E12" throws NumberFormatException and
                    // falls back to 0.
                    stateFlow.value = AccountDeleteState.AccountDeleteError(
                        error = ApiError2(
                            result.message,
                            try { result.code.toInt() } catch (e: NumberFormatException) { 0 },
                            errorHandler
                        )
                    )
                }
            }
        }
    }

    private fun deleteAccount(intent: AccountDeleteIntent.DeleteAccountIntent) {
        viewModelScope.launch(dispatcher) {

            stateFlow.value = AccountDeleteState.Loading
            // The otpId and otp carried by the intent are passed straight to the use case; this
            // handler does not read them from any earlier state.
            when (val result = accountDeleteUseCase.deleteAccount(intent.otpId, intent.otp)) {
                is ApiResult.Success -> {
                    Logger.logDebug(tag, "accountDeleteRequest Success:- $result")
                    stateFlow.value =
                        AccountDeleteState.DeleteAccountSuccess(accountDeleteResponse = result.data)
                }

                is ApiResult.Failure -> {
                    Logger.logDebug(tag, "accountDeleteRequest Error:- $result")
                    // Uses the same code conversion as in checkEligibility, so a non-numeric code
                    // becomes 0.
                    stateFlow.value =
                        AccountDeleteState.AccountDeleteError(
                            ApiError2(
                                result.message,
                                try { result.code.toInt() } catch (e: NumberFormatException) { 0 },
                                errorHandler
                            )
                        )
                }
            }
        }
    }

    private fun sendOtp(intent: AccountDeleteIntent.SendOtpIntent) {
        viewModelScope.launch(dispatcher) {

            stateFlow.value = AccountDeleteState.Loading

            // The OTP request is keyed by the mobile number in the intent.
            when (
                val result = sendAccountDeleteOtpUseCase.sendOtp(intent.mobile)
            ) {
                is ApiResult.Success -> {
                    Logger.logDebug(tag, "sendAccountDeleteOtp Success:- $result")
                    // The success state carries the use case's response data unchanged for the
                    // screen to read.
                    stateFlow.value = AccountDeleteState.SendOtpSuccess(result.data)
                }

                is ApiResult.Failure -> {
                    Logger.logDebug(tag, "sendAccountDeleteOtp Error:- $result")
                    stateFlow.value =
                        AccountDeleteState.AccountDeleteError(
                            ApiError2(
                                result.message,
                                try { result.code.toInt() } catch (e: NumberFormatException) { 0 },
                                errorHandler
                            )
                        )
                }
            }
        }
    }

    private fun resendOtp(intent: AccountDeleteIntent.ResendOtpIntent) {
        viewModelScope.launch(dispatcher) {
            stateFlow.value = AccountDeleteState.Loading

            // A resend is keyed by otpId rather than by mobile number.
            when (
                val result = resendAccountDeleteOtpUseCase.resendOtp(intent.otpId)
            ) {
                is ApiResult.Success -> {
                    Logger.logDebug(tag, "resendAccountDeleteOtp Success:- $result")
                    stateFlow.value = AccountDeleteState.ResendOtpSuccess(result.data)
                }

                is ApiResult.Failure -> {
                    Logger.logDebug(tag, "resendAccountDeleteOtp Error:- $result")
                    // Uses the same error mapping as the other handlers, so every failure reaches
                    // observers as an AccountDeleteError.
                    stateFlow.value =
                        AccountDeleteState.AccountDeleteError(
                            ApiError2(
                                result.message,
                                try { result.code.toInt() } catch (e: NumberFormatException) { 0 },
                                errorHandler
                            )
                        )
                }
            }
        }
    }
}
