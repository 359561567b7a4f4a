package com.fsn.nykaa.impersonation.domain.repository

import com.fsn.nykaa.nykaa_networking.dto.NetworkResult

interface ImpersonationRepository {
    //Start Impersonation
    suspend fun startImpersonation(map: HashMap<String, String>?): NetworkResult<Any>

    //Modify Impersonation
    suspend fun modifyImpersonation(map: HashMap<String, String>?): NetworkResult<Any>

    //Stop Impersonation
    suspend fun stopImpersonation(map: HashMap<String, String>?): NetworkResult<Any>
}
