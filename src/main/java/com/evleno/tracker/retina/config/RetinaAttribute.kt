package com.evleno.tracker.retina.config

import com.google.gson.annotations.SerializedName

/**
 * One condition of an exclusion rule: the event's value under key must equal value, ignoring case.
 */
data class RetinaAttribute(
    @SerializedName("key") val key: String = "",
    @SerializedName("value") val value: String = ""
)
