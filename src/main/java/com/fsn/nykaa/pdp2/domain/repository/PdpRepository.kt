/*
 * One suspend fetch taking string parameters, returning an ApiResult.
 */
package com.fsn.nykaa.pdp2.domain.repository

import com.fsn.nykaa.nykaa_networking.dto.ApiResult

interface PdpRepository {
    suspend fun fetch(params: HashMap<String, String>): ApiResult<Any>
}
