package com.evleno.ndn_sdk.ng.model

/**
 * Tracing ids the servers put in a failed response's headers.
 */
data class NetworkIds(
    val requestId: String?,
    val varnishId: String?,
    val traceId1: String?,
    val traceId2: String?,
    val traceId3: String?
)
