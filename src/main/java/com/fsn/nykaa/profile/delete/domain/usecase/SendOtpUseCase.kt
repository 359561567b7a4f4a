/*
 * Starts OTP delivery for a mobile number: the number goes into a one-entry map under the key
 * mobile and is passed to the repository's confirmDeletion call. A successful reply is reparsed
 * from its JSON string into a new SendOtpResponse, while a Failure passes straight through.
 */
package com.fsn.nykaa.profile.delete.domain.usecase

import com.fsn.nykaa.nykaa_networking.dto.ApiResult
import com.fsn.nykaa.nykaa_networking.extensions.toJsonString
import com.fsn.nykaa.profile.delete.data.model.SendOtpResponse
import com.fsn.nykaa.profile.delete.domain.repository.ProfileDeleteRepository
import com.fsn.nykaa.util.Logger
import org.json.JSONObject

class SendOtpUseCase(private val userRepository: ProfileDeleteRepository) {

 private val tag = this::class.java.simpleName
 private val mobileKey = "mobile"

 suspend fun sendOtp(mobile:String): ApiResult<SendOtpResponse> {
  val queryParams = HashMap<String, String>().apply {
   put(mobileKey, mobile)
  }

  Logger.logDebug(tag, "invoke called with queryParams:- $queryParams")
  val jsonResponse = userRepository.confirmDeletion(queryParams)
  return when (jsonResponse) {
   is ApiResult.Success -> {
    val parsedModel = JSONObject(jsonResponse.data.toJsonString())
    ApiResult.Success(
     SendOtpResponse().apply { parseJson(parsedModel) }
    )
   }
   is ApiResult.Failure -> jsonResponse
  }

 }
}
