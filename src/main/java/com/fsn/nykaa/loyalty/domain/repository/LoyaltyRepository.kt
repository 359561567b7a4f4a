/*
 * Declares suspending loads that return an untyped ApiResult, either with the given query
 * parameters or with none.
 */
package com.fsn.nykaa.loyalty.domain.repository

import com.fsn.nykaa.nykaa_networking.dto.ApiResult

interface LoyaltyRepository {
    suspend fun loadWithParams(queryParams: HashMap<String, String>): ApiResult<Any>

    suspend fun loadAll(): ApiResult<Any>
}
