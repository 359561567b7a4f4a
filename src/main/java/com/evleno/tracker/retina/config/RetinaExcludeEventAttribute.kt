/*
 * Wraps one group of RetinaAttribute entries, which Gson reads from the attributes key.
 */
package com.evleno.tracker.retina.config

import com.google.gson.annotations.SerializedName

data class RetinaExcludeEventAttribute (
    @SerializedName("attributes")val attributes:MutableList<RetinaAttribute>? = mutableListOf()
)
