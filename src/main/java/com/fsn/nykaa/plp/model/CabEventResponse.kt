/*
 * Pairs a CabEventType with an untyped payload for Moshi code generation.
 */
package com.fsn.nykaa.plp.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CabEventResponse(val eventType: CabEventType, val response: Any)
