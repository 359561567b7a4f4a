/*
 * Gson-mapped version condition holding lower and upper bound strings plus a list of specific
 * versions, all nullable and without defaults.
 */
package com.evleno.tracker.retina.config

import com.google.gson.annotations.SerializedName

data class RetinaExcludeEventVersionCondition (
    @SerializedName("greaterThanEqualTo")val greaterThanEqualTo:String?,
    @SerializedName("lessThanEqualTo")val lessThanEqualTo:String?,
    @SerializedName("specificVersions")val specificVersions:MutableList<String>?
)
