/*
 * Sends the consent choice as the only parameter to the repository's stopImpersonation call,
 * returning the data in a new Success or the Failure unchanged.
 */
package com.fsn.nykaa.impersonation.domain.useCase

import com.fsn.nykaa.impersonation.data.api.ImpersonationKeys
import com.fsn.nykaa.impersonation.data.model.response.GetConsentResponse
import com.fsn.nykaa.impersonation.domain.repository.ImpersonationRepository
import com.fsn.nykaa.nykaa_networking.dto.ApiResult

class UpdateConsentUseCase(private val impersonationRepository: ImpersonationRepository) {
    suspend fun updateConsent(consentRequest: Boolean): ApiResult<GetConsentResponse> {
        val data = hashMapOf<String, String>().apply {
            // The Boolean is sent as text, so a consentRequest of false goes out as "false" under
            // the consent key.
            this[ImpersonationKeys.ParamKeys.consentKey()] = consentRequest.toString()
        }
        return when (val result = impersonationRepository.stopImpersonation(data)) {
            is ApiResult.Success -> ApiResult.Success(result.data)
            is ApiResult.Failure -> result
        }
    }
}
