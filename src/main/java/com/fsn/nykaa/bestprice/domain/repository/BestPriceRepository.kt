/*
 * One suspend call fetching best prices; its parameter map may be null.
 */
package com.fsn.nykaa.bestprice.domain.repository

import com.fsn.nykaa.nykaa_networking.dto.ApiResult

interface BestPriceRepository {
    suspend fun loadBestPrices(queryParams: HashMap<String, String?>?): ApiResult<Any?>
}
