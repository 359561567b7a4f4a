/*
 * Request body for the basic-info registration step in which every field has a default, so it
 * serializes with no arguments. deviceType has no @Json annotation, so its JSON key is the
 * property name.
 */
package com.fsn.nykaa.registration.data

import com.fsn.nykaa.registration.network.BusinessInfo
import com.fsn.nykaa.registration.network.PersonalInfo
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class GeneralInfoRequest(
    @Json(name = "registrationStep")
    val registrationStep: String = "basicInfo",
    
    @Json(name = "isTNCAccepted")
    val isTNCAccepted: Boolean = true,
    
    @Json(name = "personalInfo")
    val personalInfo: PersonalInfo? = null,
    
    @Json(name = "businessInfo")
    val businessInfo: BusinessInfo? = null,

    val deviceType: String = "ANDROID",
)
