/*
 * Declares the start, modify and stop impersonation calls. Each one suspends and takes an optional
 * parameter map, returning an ApiResult of GetConsentResponse.
 */
package com.fsn.nykaa.impersonation.domain.repository

import com.fsn.nykaa.impersonation.data.model.response.GetConsentResponse
import com.fsn.nykaa.nykaa_networking.dto.ApiResult

interface ImpersonationRepository {
    //Start Impersonation
    suspend fun startImpersonation(map: HashMap<String, String?>?): ApiResult<GetConsentResponse>

    //Modify Impersonation
    suspend fun modifyImpersonation(map: HashMap<String, String>?): ApiResult<GetConsentResponse>

    //Stop Impersonation
    suspend fun stopImpersonation(map: HashMap<String, String>?): ApiResult<GetConsentResponse>
}
