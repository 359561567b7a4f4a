/*
 * Submits an OTP id and OTP to the repository's requestDeletion call and turns a successful reply
 * into an AccountDeleteResponse. Both values go into one map under the keys otp_id and otp, and
 * only a masked copy is logged. Success data is serialized back to a JSON string and reparsed as a
 * JSONObject before parseJson fills the model, while a Failure is returned as is.
 */
package com.fsn.nykaa.profile.delete.domain.usecase

import com.fsn.nykaa.nykaa_networking.dto.ApiResult
import com.fsn.nykaa.nykaa_networking.extensions.toJsonString
import com.fsn.nykaa.profile.delete.data.model.AccountDeleteResponse
import com.fsn.nykaa.profile.delete.domain.repository.ProfileDeleteRepository
import com.fsn.nykaa.util.Logger
import org.json.JSONObject

class DeleteAccountUseCase(private val userRepository: ProfileDeleteRepository) {

    private val tag = this::class.java.simpleName
    private val otpIdKey = "otp_id"
    private val otpKey = "otp"
    suspend fun deleteAccount(
        otp_id:String,
        otp:String,
    ): ApiResult<AccountDeleteResponse> {
        val queryParams = HashMap<String, String>().apply {
            put(otpIdKey,otp_id)
            put(otpKey,otp)

        }
        // The OTP itself is masked so it never reaches the log
        val loggedParams = queryParams.mapValues { if (it.key == otpKey) "****" else it.value }
        Logger.logDebug(tag, "invoke called with queryParams:- $loggedParams")
        val jsonResponse = userRepository.requestDeletion(queryParams)

        return when (jsonResponse) {
            is ApiResult.Success -> {
                // JSONObject's constructor throws JSONException when the string is not a JSON
                // object, and nothing here catches it.
                val parsedModel = JSONObject(jsonResponse.data.toJsonString())
                ApiResult.Success(
                    AccountDeleteResponse().apply { parseJson(parsedModel) }
                )
            }
            is ApiResult.Failure -> jsonResponse
        }
    }
}
