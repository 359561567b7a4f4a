package com.fsn.nykaa.profile.delete.presentation

import com.fsn.nykaa.common.network.errorhandling.ApiError2
import com.fsn.nykaa.profile.delete.data.model.AccountDeleteEligibilityResponse
import com.fsn.nykaa.profile.delete.data.model.AccountDeleteResponse
import com.fsn.nykaa.profile.delete.data.model.SendOtpResponse

sealed class AccountDeleteState{
    object Loading: AccountDeleteState()
    object Idle : AccountDeleteState()
    data class CheckAccountDeleteEligibilityState(val accountDeleteEligibilityResponse: AccountDeleteEligibilityResponse) : AccountDeleteState()
    data class SendAccountDeleteOtpState(val sendOtpResponse: SendOtpResponse) : AccountDeleteState()
    /**
     * Same payload as SendAccountDeleteOtpState; a separate type lets observers tell a resend from
     * the first send.
     */
    data class ResendAccountDeleteOtpState(val sendOtpResponse: SendOtpResponse) : AccountDeleteState()
    data class AccountDeleteSuccessState(val accountDeleteResponse: AccountDeleteResponse) : AccountDeleteState()
    /**
     * Shared by all requests; it does not say which request failed.
     */
    data class Error(val error: ApiError2) : AccountDeleteState()
}
