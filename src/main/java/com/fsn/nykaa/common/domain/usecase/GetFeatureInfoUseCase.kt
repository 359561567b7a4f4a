/*
 * Fetches feature info by executing the command repository with an empty parameter map. A
 * successful payload is mapped whole into FeatureInfoResponse with Gson, and a failure result is
 * passed back untouched.
 */
package com.fsn.nykaa.common.domain.usecase

import com.fsn.nykaa.common.data.model.response.FeatureInfoResponse
import com.fsn.nykaa.common.domain.repository.CommandRepository
import com.fsn.nykaa.nykaa_networking.dto.ApiResult
import com.fsn.nykaa.nykaa_networking.extensions.toJsonObject
import com.google.gson.Gson

class GetFeatureInfoUseCase(private val repository: CommandRepository) {
    suspend fun fetchFeatureInfo(): ApiResult<FeatureInfoResponse?> {
        val paramsMap = hashMapOf<String, String>()
        val responseResult = repository.execute(paramsMap)

        return when (responseResult) {
            is ApiResult.Success -> {
                // The payload is turned into a JSON tree first so Gson can map it, and the entire
                // object becomes the response.
                ApiResult.Success(Gson().fromJson(responseResult.data.toJsonObject(), FeatureInfoResponse::class.java))
            }

            is ApiResult.Failure -> {
                responseResult
            }
        }
    }

    companion object {
        private val TAG = GetFeatureInfoUseCase::class.java.simpleName
    }
}
