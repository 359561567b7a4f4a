/*
 * Fetches wallet details: it adds the reward flag to the caller's query map, calls the
 * repository's submitPayment, and re-parses a successful payload into WalletDetailsModel through a
 * JSON round-trip, while failures pass through unchanged.
 */
package com.fsn.nykaa.wallet.domain.usecase

import com.fsn.nykaa.nykaa_networking.dto.ApiResult
import com.fsn.nykaa.nykaa_networking.extensions.toJsonString
import com.fsn.nykaa.wallet.data.api.WalletApiService
import com.fsn.nykaa.wallet.data.model.WalletDetailsModel
import com.fsn.nykaa.wallet.domain.repository.WalletRepository
import com.google.gson.Gson

class GetWalletDetailsUseCase(private val repository: WalletRepository) {

    companion object {}

    suspend fun getWalletDetails(map: HashMap<String, String>): ApiResult<Any?> {
        // This writes into the caller's map, so the flag stays set after the call returns.
        map[WalletApiService.QueryParam.IS_REWARD_REQUIRED.param] = "true"
        val result = repository.submitPayment(map)
        return when (result) {
            is ApiResult.Success<*> -> {
                val json = result.data.toJsonString()
                ApiResult.Success(
                    Gson().fromJson(json, WalletDetailsModel::class.java)
                )
            }
            is ApiResult.Failure -> result
        }
    }
}
