/*
 * Gives every cart use case one shared last step: a raw repository result becomes an
 * ApiResult<Cart>. A Success is rebuilt as a Cart, and a Failure is passed through unchanged.
 */
package com.fsn.nykaa.cart2.main.domain.usecase

import com.fsn.nykaa.model.objects.Cart
import com.fsn.nykaa.nykaa_networking.dto.ApiResult
import com.fsn.nykaa.nykaa_networking.extensions.toJsonString
import com.fsn.nykaa.util.Logger
import org.json.JSONObject

abstract class BaseCartUseCase {

    private val tag = BaseCartUseCase::class.java.simpleName

    fun parseCartResponse(apiResponse: ApiResult<Any?>): ApiResult<Cart> {
        Logger.logDebug(tag, "parseCartResponse called apiResponse:- $apiResponse")

        return when (apiResponse) {
            is ApiResult.Success -> {
                // The payload is serialized back to a JSON string so that Cart can read it as a
                // JSONObject; if it is not a JSON object, JSONObject throws, and this method does
                // not catch it.
                val json = JSONObject(apiResponse.data.toJsonString())
                ApiResult.Success(Cart(json))
            }
            is ApiResult.Failure -> {
                apiResponse
            }
        }
    }
}
