/*
 * Gson-mapped border widths per side for an unselected state, with one color and alpha shared by
 * all sides.
 */
package com.evleno.ndn_sdk.server_response

import com.google.gson.annotations.SerializedName

/**
 * Each field defaults to null, so any side absent from the JSON stays null.
 */
class UnselectedIndividualBorders(
    @SerializedName("alpha")
    var alpha: Double? = null,
    @SerializedName("bottom")
    var bottom: AppValue? = null,
    @SerializedName("color")
    var color: String? = null,
    @SerializedName("left")
    var left: AppValue? = null,
    @SerializedName("right")
    var right: AppValue? = null,
    @SerializedName("top")
    var top: AppValue? = null
)
