/*
 * Holds one tag's title, image URL and styling strings, mapped from JSON by Gson and made
 * Parcelable so it can be passed in a Bundle.
 */
package com.fsn.nykaa.pdp.models

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * Every parameter has a default, so Kotlin adds a no-arg constructor that Gson can use, and keys
 * absent from the JSON stay empty.
 */
@Parcelize
data class PdtTag(
    @SerializedName("borderColor") var borderColor: String = "",
    @SerializedName("title") var title: String = "",
    @SerializedName("imageUrl") var imageUrl: String = "",
    @SerializedName("bgColor") var bgColor: String = "",
    @SerializedName("transparency") var transparency: String = "",
    @SerializedName("titleColor") var titleColor: String = "",
    @SerializedName("fontweight") var fontweight: String = "",
    @SerializedName("font_token") var fontToken: String = ""
) : Parcelable
