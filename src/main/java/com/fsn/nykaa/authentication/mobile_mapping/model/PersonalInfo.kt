/*
 * Holds optional name, email and mobile strings, each defaulting to null when omitted.
 */
package com.fsn.nykaa.authentication.mobile_mapping.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PersonalInfo(

	@Json(name="name")
	val name: String? = null,

	@Json(name="email")
	val email: String? = null,

	@Json(name="mobile")
	val mobile: String? = null
)
