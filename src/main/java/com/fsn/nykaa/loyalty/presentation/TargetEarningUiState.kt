/*
 * UI states for target earning data, with two payload-free singleton states alongside the loaded
 * and error states.
 */
package com.fsn.nykaa.loyalty.presentation

import com.fsn.nykaa.common.network.errorhandling.ApiError2
import com.fsn.nykaa.loyalty.data.api.model.TargetEarningModel

/**
 * TargetEarningState carries the loaded model and TargetEarningErrorState carries the ApiError2.
 */
sealed class TargetEarningUiState {
    object TargetEarningInitialState : TargetEarningUiState()
    object TargetEarningResetState : TargetEarningUiState()

    data class TargetEarningState(
        val data: TargetEarningModel
    ) : TargetEarningUiState()

    data class TargetEarningErrorState(
        val error: ApiError2
    ) : TargetEarningUiState()
}
