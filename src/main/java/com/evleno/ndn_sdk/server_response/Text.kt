package com.evleno.ndn_sdk.server_response

import com.google.gson.annotations.SerializedName

/**
 * Text style of a widget element; all fields optional, sizes wrapped under the "app" key.
 */
class Text(
    @SerializedName("alignment")
    var alignment: String? = null,
    @SerializedName("color")
    var color: String? = null,
    @SerializedName("font")
    var font: Font? = null,
    @SerializedName("fontFamily")
    var fontFamily: String? = null,
    @SerializedName("fontTokens")
    var fontTokens: FontTokens? = null,
    @SerializedName("fontWeight")
    var fontWeight: Int? = null,
    @SerializedName("letterSpacing")
    var letterSpacing: AppStringValue? = null,
    @SerializedName("lineHeight")
    var lineHeight: LineHeight? = null,
    @SerializedName("lineSpacing")
    var lineSpacing: AppValue? = null,
    @SerializedName("maxLines")
    var maxLines: AppValue? = null,
    @SerializedName("size")
    var size: AppValue? = null,
    @SerializedName("alpha")
    var alpha: Double? = null
)
