/*
 * UI states for loyalty info: idle, loading, loaded, error, and a filtered result. The loaded and
 * filtered states both hold a LoyaltyModel and differ only in type, so observers must match on the
 * class to tell them apart.
 */
package com.fsn.nykaa.loyalty.presentation

import com.fsn.nykaa.common.network.errorhandling.ApiError2
import com.fsn.nykaa.loyalty.data.api.model.LoyaltyModel

sealed class LoyaltyInfoUiState {
    data object IdleLoyaltyInfoState : LoyaltyInfoUiState()
    data object LoadingLoyaltyInfoState : LoyaltyInfoUiState()

    data class LoyaltyInfoState(
        val data: LoyaltyModel
    ) : LoyaltyInfoUiState()

    data class LoyaltyInfoErrorState(
        val error: ApiError2
    ) : LoyaltyInfoUiState()

    data class FilteredLoyaltyInfoState(
        val data: LoyaltyModel
    ) : LoyaltyInfoUiState()
}
