/*
 * Gson model for the packAndConfig object, holding a message and an isValidRegion flag, kept from
 * shrinking.
 */
package com.fsn.nykaa.common.data.model.response

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class PackAndConfig(
    @SerializedName("message") val message: String,
    @SerializedName("isValidRegion") val isValidRegion: Boolean
)
