/*
 * Closed set of screen states for account deletion. Loading and Idle carry no data, each success
 * state wraps the response of one step, and AccountDeleteError wraps an ApiError2.
 */
package com.fsn.nykaa.profile.delete.presentation

import com.fsn.nykaa.common.network.errorhandling.ApiError2
import com.fsn.nykaa.profile.delete.data.model.AccountDeleteEligibilityResponse
import com.fsn.nykaa.profile.delete.data.model.AccountDeleteResponse
import com.fsn.nykaa.profile.delete.data.model.SendOtpResponse

/**
 * Because the class is sealed, a when over these states can be exhaustive without an else branch.
 */
sealed class AccountDeleteState{
    object Loading: AccountDeleteState()
    object Idle : AccountDeleteState()
    data class EligibilityLoaded(val response: AccountDeleteEligibilityResponse) : AccountDeleteState()
    data class SendOtpSuccess(val sendOtpResponse: SendOtpResponse) : AccountDeleteState()
    /**
     * Same payload as SendOtpSuccess; a separate type lets observers tell a resend from
     * the first send.
     */
    data class ResendOtpSuccess(val sendOtpResponse: SendOtpResponse) : AccountDeleteState()
    data class DeleteAccountSuccess(val accountDeleteResponse: AccountDeleteResponse) : AccountDeleteState()
    /**
     * One error type serves every step, so this state alone doesn't say which request failed.
     */
    data class AccountDeleteError(val error: ApiError2) : AccountDeleteState()
}
