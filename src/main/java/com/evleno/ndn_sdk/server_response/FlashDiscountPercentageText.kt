/*
 * Gson model of the text style for a flash discount percentage. It covers colour, font, size,
 * weight, spacing, line limit, alignment and padding, each null when its key is absent.
 */
package com.evleno.ndn_sdk.server_response

import com.google.gson.annotations.SerializedName

/**
 * Unlike the label and price text models, this one also carries interItem. letterSpacing uses the
 * string wrapper, while size and lineSpacing use integer wrappers.
 */
class FlashDiscountPercentageText(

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

        @SerializedName("interItem")
        val interItem: AppValue? = null,

        @SerializedName("padding")
        val padding: Padding? = null
)
