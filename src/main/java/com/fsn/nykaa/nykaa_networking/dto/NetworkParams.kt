package com.fsn.nykaa.nykaa_networking.dto

import com.fsn.nykaa.nykaa_networking.service.CacheInterceptor

/**
 * Settings of the shared API client: the base URL every service is built on, the interceptors each
 * request passes, the size in bytes of the response cache kept in the app's cache folder (null:
 * no cache) and the connect, read and write timeouts in seconds.
 */
data class NetworkParams(
    val baseUrl: String,
    val interceptors: ArrayList<CacheInterceptor>,
    val cacheSize: Long?,
    val connectTimeout: Long,
    val readTimeout: Long,
    val writeTimeout: Long
)
