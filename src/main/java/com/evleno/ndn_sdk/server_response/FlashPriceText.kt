/*
 * Gson model of flash price text styling, with the same keys and types as FlashLabelText and no
 * interItem.
 */
package com.evleno.ndn_sdk.server_response

import com.google.gson.annotations.SerializedName

/**
 * size, lineSpacing and maxLines are integers inside AppValue, whereas letterSpacing is a string
 * inside AppStringValue. Every property defaults to null.
 */
class FlashPriceText(

        @SerializedName("color")
        val color: String? = null,

        @SerializedName("font")
        val font: Font? = null,

        @SerializedName("size")
        val size: AppValue? = null,

        @SerializedName("fontFamily")
        val fontFamily: String? = null,

        @SerializedName("fontWeight")
        val fontWeight: Int? = null,

        @SerializedName("letterSpacing")
        val letterSpacing: AppStringValue? = null,

        @SerializedName("lineSpacing")
        val lineSpacing: AppValue? = null,

        @SerializedName("maxLines")
        val maxLines: AppValue? = null,

        @SerializedName("alignment")
        val alignment: String? = null,

        @SerializedName("padding")
        val padding: Padding? = null
)
