/*
 * Requests the cart with only the impersonation flag as a parameter. It calls the repository's
 * removeOffer, passing isRefresh as isRetry, and maps the reply to a Cart through
 * parseCartResponse.
 */
package com.fsn.nykaa.cart2.main.domain.usecase

import com.fsn.nykaa.cart2.main.domain.repository.CheckoutRepository
import com.fsn.nykaa.model.objects.Cart
import com.fsn.nykaa.nykaa_networking.dto.ApiResult
import com.fsn.nykaa.util.Logger
import java.util.HashMap

class FetchCartUseCase(
    private val cartRepository: CheckoutRepository
) : BaseCartUseCase() {

    private val tag = FetchCartUseCase::class.java.simpleName

    suspend fun fetchCart(isRefresh: Boolean, impersonation: Boolean): ApiResult<Cart> {

        val parameters = HashMap<String, String>()
        // The repository takes a String map, so the flag goes as "true" or "false".
        parameters["impersonation"] = impersonation.toString()

        Logger.logDebug(tag, "invoke called with parameters:- " + parameters)

        val response = cartRepository.removeOffer(
            isRetry = isRefresh,
            responseParams = parameters
        )

        return parseCartResponse(response)
    }
}
