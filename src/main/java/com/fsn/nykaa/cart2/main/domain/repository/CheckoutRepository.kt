/*
 * Four suspend calls on the cart's offers and contents, each taking a retry flag and a string
 * parameter map and returning an ApiResult whose payload type is left as Any.
 */
package com.fsn.nykaa.cart2.main.domain.repository

import com.fsn.nykaa.nykaa_networking.dto.ApiResult
import java.util.HashMap

interface CheckoutRepository {
    suspend fun fetchOffers(isRetry: Boolean, responseParams: HashMap<String, String>): ApiResult<Any>

    suspend fun applyOffer(isRetry: Boolean, responseParams: HashMap<String, String>): ApiResult<Any>

    suspend fun removeOffer(isRetry: Boolean, responseParams: HashMap<String, String>): ApiResult<Any>

    suspend fun refreshCart(isRetry: Boolean, responseParams: HashMap<String, String>): ApiResult<Any>
}
