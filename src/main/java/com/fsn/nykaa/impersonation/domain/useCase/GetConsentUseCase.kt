/*
 * Fetches consent by passing an empty parameter map to the repository's modifyImpersonation call,
 * then returns its data in a fresh Success or its Failure unchanged.
 */
package com.fsn.nykaa.impersonation.domain.useCase

import com.fsn.nykaa.impersonation.data.model.response.GetConsentResponse
import com.fsn.nykaa.impersonation.domain.repository.ImpersonationRepository
import com.fsn.nykaa.nykaa_networking.dto.ApiResult

class GetConsentUseCase(private val impersonationRepository: ImpersonationRepository) {
    suspend fun getConsent(): ApiResult<GetConsentResponse> {
        return when (val result = impersonationRepository.modifyImpersonation(hashMapOf())) {
            is ApiResult.Success -> ApiResult.Success(result.data)
            is ApiResult.Failure -> result
        }
    }
}
