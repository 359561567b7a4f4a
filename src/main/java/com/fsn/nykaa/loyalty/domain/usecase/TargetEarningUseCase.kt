/*
 * Fetches target earnings through the repository's loadAll, narrows a successful payload to
 * TargetEarningModel and passes failures through unchanged.
 */
package com.fsn.nykaa.loyalty.domain.usecase

import com.fsn.nykaa.loyalty.data.api.model.TargetEarningModel
import com.fsn.nykaa.loyalty.domain.repository.LoyaltyRepository
import com.fsn.nykaa.nykaa_networking.dto.ApiResult

class TargetEarningUseCase(private val loyaltyRepository: LoyaltyRepository) {

    suspend fun fetchTargetEarning(): ApiResult<Any> {
        // The cast throws ClassCastException if the success data is not a TargetEarningModel.
        return when (val result = loyaltyRepository.loadAll()) {
            is ApiResult.Success -> ApiResult.Success(result.data as TargetEarningModel)

            is ApiResult.Failure -> result

        }
    }
}
