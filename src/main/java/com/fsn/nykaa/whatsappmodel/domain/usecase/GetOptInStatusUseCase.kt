/*
 * Fetches the WhatsApp opt-in status through the repository's fetchRequest and, on success, turns
 * the payload into a WhatsappOptInStatusResponse; failures are passed through unchanged.
 */
package com.fsn.nykaa.whatsappmodel.domain.usecase

import com.fsn.nykaa.nykaa_networking.dto.ApiResult
import com.fsn.nykaa.nykaa_networking.extensions.toJsonString
import com.fsn.nykaa.util.Logger
import com.fsn.nykaa.whatsappmodel.data.model.WhatsappOptInStatusResponse
import com.fsn.nykaa.whatsappmodel.domain.repository.WhatsAppRepository
import org.json.JSONObject

class GetOptInStatusUseCase(private val whatsappModalRepository: WhatsAppRepository) {

    companion object {
        private val TAG = GetOptInStatusUseCase::class.java.simpleName
    }

    suspend fun getOptInStatus(): ApiResult<Any> {
        // No query parameters are added, so the request carries none and the debug log prints an
        // empty map.
        val queryParams = hashMapOf<String, String>()
        Logger.logDebug(TAG, "invoke called with queryParams:- $queryParams")
        return when (val response = whatsappModalRepository.fetchRequest(queryParams)) {
            is ApiResult.Success -> {
                // Re-serialize the raw payload and parse it into the typed response model
                ApiResult.Success(WhatsappOptInStatusResponse().apply {
                    // JSONObject throws if the serialized payload is not a JSON object, and that
                    // exception leaves this suspend call instead of becoming a Failure.
                    populateFromJson(JSONObject(response.data.toJsonString()))
                })
            }

            is ApiResult.Failure -> response
        }
    }
}
