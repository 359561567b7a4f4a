/*
 * Requests another OTP for an existing OTP id: the id is sent under the key otp_id through the
 * repository's fetchDeletionReasons call, and a successful reply is reserialized to JSON, parsed
 * into a JSONObject and loaded into a new SendOtpResponse. A Failure result is returned unchanged.
 */
package com.fsn.nykaa.profile.delete.domain.usecase

import com.fsn.nykaa.nykaa_networking.dto.ApiResult
import com.fsn.nykaa.nykaa_networking.extensions.toJsonString
import com.fsn.nykaa.profile.delete.data.model.SendOtpResponse
import com.fsn.nykaa.profile.delete.domain.repository.ProfileDeleteRepository
import com.fsn.nykaa.util.Logger
import org.json.JSONObject

class ResendOtpUseCase(private val userRepository: ProfileDeleteRepository) {
    private val tag = this::class.java.simpleName
    private val otpIdKey = "otp_id"
    suspend fun resendOtp(otpId: String): ApiResult<SendOtpResponse> {
        val queryParams = HashMap<String, String>().apply {
            put(otpIdKey, otpId)
        }

        Logger.logDebug(tag, "invoke called with queryParams:- $queryParams")
        val jsonResponse = userRepository.fetchDeletionReasons(queryParams)
        return when (jsonResponse) {
            is ApiResult.Success -> {
                // A string that is not a JSON object makes JSONObject throw JSONException, which
                // propagates to the caller.
                val parsedModel = JSONObject(jsonResponse.data.toJsonString())
                ApiResult.Success(
                    SendOtpResponse().apply { parseJson(parsedModel) }
                )
            }

            is ApiResult.Failure -> jsonResponse
        }
    }
}
