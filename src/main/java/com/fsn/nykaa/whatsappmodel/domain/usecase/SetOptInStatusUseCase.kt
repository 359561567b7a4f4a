/*
 * Sends the user's WhatsApp opt-in choice through the repository's postRequest and, on success,
 * parses the reply into the same WhatsappOptInStatusResponse model that GetOptInStatusUseCase
 * builds; failures come back unchanged.
 */
package com.fsn.nykaa.whatsappmodel.domain.usecase

import com.fsn.nykaa.nykaa_networking.dto.ApiResult
import com.fsn.nykaa.nykaa_networking.extensions.toJsonString
import com.fsn.nykaa.util.Logger
import com.fsn.nykaa.whatsappmodel.data.model.WhatsappOptInStatusResponse
import com.fsn.nykaa.whatsappmodel.domain.repository.WhatsAppRepository
import org.json.JSONObject

class SetOptInStatusUseCase(private val whatsappModalRepository: WhatsAppRepository) {

    companion object {
        private val TAG = SetOptInStatusUseCase::class.java.simpleName
    }

    suspend fun setOptInStatus(optIn: Boolean): ApiResult<Any> {
        val queryParams = hashMapOf<String, String>()
        // The flag goes out as the string "true" or "false" under the opt_in key, which is the
        // map's only entry.
        queryParams["opt_in"] = optIn.toString()
        Logger.logDebug(TAG, "invoke called with queryParams:- $queryParams")
        return when (val response = whatsappModalRepository.postRequest(queryParams)) {
            is ApiResult.Success -> {
                // Re-serialize the raw payload and parse it into the typed response model
                ApiResult.Success(WhatsappOptInStatusResponse().apply {
                    // A payload that is not a JSON object makes JSONObject throw, so the error
                    // escapes this call rather than being returned as a Failure.
                    populateFromJson(JSONObject(response.data.toJsonString()))
                })
            }

            is ApiResult.Failure -> response
        }
    }
}
