/*
 * Asks the repository's startImpersonation call to notify a retailer. The BDE name and
 * notification type go under keys supplied by ImpersonationKeys; a Success is rewrapped with the
 * same data and a Failure passes through.
 */
package com.fsn.nykaa.impersonation.domain.useCase

import com.fsn.nykaa.impersonation.data.api.ImpersonationKeys
import com.fsn.nykaa.impersonation.data.model.response.GetConsentResponse
import com.fsn.nykaa.impersonation.domain.repository.ImpersonationRepository
import com.fsn.nykaa.nykaa_networking.dto.ApiResult

class NotifyRetailerUseCase(private val impersonationRepository: ImpersonationRepository) {
    suspend fun notifyRetailer(
        bdeName: String?,
        notificationType: String?
    ): ApiResult<GetConsentResponse> {
        // A null argument is stored as a null value under its key, not left out.
        val data = hashMapOf<String, String?>().apply {
            this[ImpersonationKeys.ParamKeys.bdeNameKey()] = bdeName
            this[ImpersonationKeys.ParamKeys.notificationTypeKey()] = notificationType
        }
        return when (val result = impersonationRepository.startImpersonation(data)) {
            is ApiResult.Success -> ApiResult.Success(result.data)
            is ApiResult.Failure -> result
        }
    }
}
