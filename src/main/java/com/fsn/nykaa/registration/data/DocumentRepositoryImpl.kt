/*
 * Fetches the retailer details response as the registration status, running the network call on
 * the injected dispatcher.
 */
package com.fsn.nykaa.registration.data

import com.fsn.nykaa.registration.network.RetailerDetailsApi
import com.fsn.nykaa.registration.vm.BdeModelResponse
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

class DocumentRepositoryImpl(
    private val client: RetailerDetailsApi,
    private val dispatcher: CoroutineDispatcher
) : RegistrationStatusSource {
    override suspend fun getRegistrationStatus(): BdeModelResponse {
        // withContext suspends the caller until the call finishes on that dispatcher.
        return withContext(dispatcher) { client.getRetailerDetails() }
    }
}
