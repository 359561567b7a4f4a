/*
 * Fetches address info by querying the repository with an empty parameter map. On success it pulls
 * the addressInfo object out of the response and maps it to AddressInfo with Gson, while a failure
 * result is returned unchanged.
 */
package com.fsn.nykaa.common.domain.usecase

import com.fsn.nykaa.authentication.mobile_mapping.model.AddressInfo
import com.fsn.nykaa.common.domain.repository.QueryRepository
import com.fsn.nykaa.nykaa_networking.dto.ApiResult
import com.fsn.nykaa.nykaa_networking.extensions.toJsonObject
import com.google.gson.Gson
import org.json.JSONObject

class GetAddressInfoUseCase(private val repository: QueryRepository) {
    suspend fun fetchAddressInfo(): ApiResult<AddressInfo?> {
        val paramsMap = hashMapOf<String, String>()
        val responseResult = repository.query(paramsMap)

        return when (responseResult) {
            is ApiResult.Success -> {
                val data = responseResult.data.toJsonObject()
                // The payload goes to a JSON tree and then back through its string form into an
                // org.json object, so optJSONObject can select a key.
                val addressJsObject = JSONObject(data.toString())
                // optJSONObject returns null rather than throwing when the key is absent or does
                // not hold an object.
                val addInfoObject = addressJsObject.optJSONObject("addressInfo")
                val obj = Gson().fromJson(addInfoObject.toJsonObject(), AddressInfo::class.java)
                ApiResult.Success(obj)
            }

            is ApiResult.Failure -> {
                responseResult
            }
        }
    }

    companion object {
        private val TAG = GetAddressInfoUseCase::class.java.simpleName
    }
}
