/*
 * Runs the account-deletion eligibility check as a single repository call: an empty parameter map
 * goes through cancelDeletion, and on success the data is turned into a JSON string, parsed as a
 * JSONObject and loaded into a new AccountDeleteEligibilityResponse. A Failure result is passed
 * back untouched.
 */
package com.fsn.nykaa.profile.delete.domain.usecase

import com.fsn.nykaa.nykaa_networking.dto.ApiResult
import com.fsn.nykaa.nykaa_networking.extensions.toJsonString
import com.fsn.nykaa.profile.delete.data.model.AccountDeleteEligibilityResponse
import com.fsn.nykaa.profile.delete.domain.repository.ProfileDeleteRepository
import com.fsn.nykaa.util.Logger
import org.json.JSONObject

class CheckDeleteEligibilityUseCase(private val userRepository: ProfileDeleteRepository) {
 private val tag = this::class.java.simpleName

 suspend fun checkEligibility(

 ): ApiResult<AccountDeleteEligibilityResponse> {
  // The map stays empty, so the log line always prints {} and the repository gets no parameters.
  val queryParams = HashMap<String, String>().apply {
   /// generic map
  }
  Logger.logDebug(tag, "invoke called with queryParams:- $queryParams")
  val jsonResponse = userRepository.cancelDeletion(queryParams)
  return when (jsonResponse) {
   is ApiResult.Success -> {
    val parsedModel = JSONObject(jsonResponse.data.toJsonString())
    ApiResult.Success(
     AccountDeleteEligibilityResponse().apply { parseJson(parsedModel) }
    )
   }

   is ApiResult.Failure -> jsonResponse
  }
 }
}
