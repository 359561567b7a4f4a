package com.fsn.nykaa.registration.data

import com.fsn.nykaa.registration.network.RetailerDetailsApi
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

class DocumentRepositoryImpl(
    private val client: RetailerDetailsApi,
    private val dispatcher: CoroutineDispatcher
) : RegistrationStatusSource {
    override suspend fun getRegistrationStatus(): RegistrationStatusResponse {
        // The API call runs on the injected dispatcher; the caller suspends until it returns, and
        // its exceptions propagate.
        return withContext(dispatcher) { client.getRetailerDetails() }
    }
}
