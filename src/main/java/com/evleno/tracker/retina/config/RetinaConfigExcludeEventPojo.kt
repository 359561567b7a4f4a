/*
 * Gson-mapped rule naming an event, with an optional blocking percentage, app-version condition
 * and attribute groups.
 */
package com.evleno.tracker.retina.config

import com.google.gson.annotations.SerializedName

/**
 * The keys appVersionConditions and attributesList differ from their property names, and parsing
 * follows the keys.
 */
data class RetinaConfigExcludeEventPojo (
    @SerializedName("eventName")val eventName:String = "",
    @SerializedName("blockingPercentage")val blockingPercentage:Double? = null,
    @SerializedName("appVersionConditions")val excludeEventVersionCondition:RetinaExcludeEventVersionCondition? = null,
    @SerializedName("attributesList")val attributeList:MutableList<RetinaExcludeEventAttribute>? = mutableListOf()
)
