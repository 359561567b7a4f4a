/*
 * Suspending calls for account deletion: fetching the reasons, and requesting, confirming or
 * cancelling it, each sent with a string parameter map.
 */
package com.fsn.nykaa.profile.delete.domain.repository

import com.fsn.nykaa.nykaa_networking.dto.ApiResult

interface ProfileDeleteRepository {
    suspend fun cancelDeletion(params: HashMap<String, String>): ApiResult<Any>

    suspend fun confirmDeletion(params: HashMap<String, String>): ApiResult<Any>

    suspend fun fetchDeletionReasons(params: HashMap<String, String>): ApiResult<Any>

    suspend fun requestDeletion(params: HashMap<String, String>): ApiResult<Any>
}
