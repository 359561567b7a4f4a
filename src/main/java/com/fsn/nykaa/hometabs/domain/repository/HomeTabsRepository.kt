/*
 * Declares one suspending home-tabs fetch that takes query parameters and returns an untyped
 * ApiResult.
 */
package com.fsn.nykaa.hometabs.domain.repository

import com.fsn.nykaa.nykaa_networking.dto.ApiResult

interface HomeTabsRepository {
    suspend fun fetchHomeTabs(queryParams: HashMap<String, String>): ApiResult<*>
}
