/*
 * Supplies the registration status as a BdeModelResponse through a suspending call.
 */
package com.fsn.nykaa.registration.data

import com.fsn.nykaa.registration.vm.BdeModelResponse

interface RegistrationStatusSource {
    suspend fun getRegistrationStatus(): BdeModelResponse
}
