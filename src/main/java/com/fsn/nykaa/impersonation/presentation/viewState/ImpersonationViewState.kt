package com.fsn.nykaa.impersonation.presentation.viewState

import com.fsn.nykaa.common.network.errorhandling.ApiError2
import com.fsn.nykaa.impersonation.data.model.response.GetConsentResponse

/**
 * States of the impersonation consent screen: the fetched consent, the consent after an update,
 * the retailer notified, or the error of the last request.
 */
sealed class ImpersonationViewState {
    object Idle : ImpersonationViewState()
    object Loading : ImpersonationViewState()
    data class ImpersonationConsentState(val consentResponse: GetConsentResponse) : ImpersonationViewState()
    data class UpdateConsentState(val consentResponse: GetConsentResponse) : ImpersonationViewState()
    object NotifyRetailerState : ImpersonationViewState()
    data class Error(val error: ApiError2) : ImpersonationViewState()
}
