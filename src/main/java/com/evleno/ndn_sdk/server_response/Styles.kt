package com.evleno.ndn_sdk.server_response

import com.google.gson.annotations.SerializedName

/**
 * One named style of a widget; callers pick a style by its name.
 */
class Styles(
    @SerializedName("styleName")
    val styleName: String? = null,
    @SerializedName("widgetDesign")
    val widgetDesign: WidgetDesign = WidgetDesign()
)
