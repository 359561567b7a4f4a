/*
 * Holds one trace entry: a marker name and its logged time.
 */
package com.evleno.ndn_sdk.utility

data class NdnPageLoadTracePojo(
    val ndnTraceMethodName: String?,
    val logTime: Double?
)
