/*
 * Loads unfiltered loyalty info with an empty query map and passes failures through as they are.
 * On success it converts the payload to a LoyaltyModel with superstore offers sorted first.
 */
package com.fsn.nykaa.loyalty.domain.usecase

import com.fsn.nykaa.loyalty.data.api.model.LoyaltyModel
import com.fsn.nykaa.loyalty.domain.repository.LoyaltyRepository
import com.fsn.nykaa.nykaa_networking.dto.ApiResult
import com.fsn.nykaa.nykaa_networking.extensions.toJsonString
import com.fsn.nykaa.util.Logger
import com.fsn.nykaa.utils.sortSuperstoreOffersFirst
import com.google.gson.Gson

class LoyaltyInfoUseCase(private val loyaltyRepository: LoyaltyRepository) {

    private val TAG = LoyaltyInfoUseCase::class.java.simpleName

    suspend operator fun invoke(): ApiResult<Any> {
        val queryParams = hashMapOf<String, String>()

        Logger.logDebug(TAG, "invoke called with queryParams:- $queryParams")

        return when (val response = loyaltyRepository.loadWithParams(queryParams)) {
            is ApiResult.Failure -> response

            is ApiResult.Success -> {
                // The payload is serialized back to JSON and parsed by a fresh Gson into
                // LoyaltyModel, the same way the filtered use case does it.
                val loyaltyInfo =
                    Gson().fromJson(response.data.toJsonString(), LoyaltyModel::class.java)
                ApiResult.Success(sortSuperstoreOffersFirst(loyaltyInfo))
            }
        }
    }
}
