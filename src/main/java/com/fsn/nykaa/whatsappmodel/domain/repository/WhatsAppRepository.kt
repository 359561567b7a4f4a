/*
 * Declares two suspending calls that each take a map of string parameters and return an ApiResult
 * of Any.
 */
package com.fsn.nykaa.whatsappmodel.domain.repository

import com.fsn.nykaa.nykaa_networking.dto.ApiResult

/**
 * Repository interface for WhatsApp requests.
 */
interface WhatsAppRepository {
    suspend fun postRequest(params: HashMap<String, String>): ApiResult<Any>

    suspend fun fetchRequest(params: HashMap<String, String>): ApiResult<Any>
}
