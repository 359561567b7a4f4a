package com.fsn.nykaa.whatsappmodel.presentation.ui

import com.fsn.nykaa.common.network.errorhandling.ApiError2
import com.fsn.nykaa.whatsappmodel.data.model.WhatsappOptInStatusResponse

/**
 * The WhatsApp opt-in view model's state: idle, loading, the fetched status, the update's result,
 * or the error of either call.
 */
sealed class WhatsappUiState {
    object IdleState : WhatsappUiState()

    object LoadingState : WhatsappUiState()

    data class SuccessState(val response: WhatsappOptInStatusResponse) : WhatsappUiState()

    data class UpdatedState(val data: Any) : WhatsappUiState()

    data class ErrorState(val error: ApiError2) : WhatsappUiState()
}
