/*
 * Gson wrapper for the packAndConfig object of a feature-info response, kept from shrinking.
 */
package com.fsn.nykaa.common.data.model.response

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class FeatureInfoResponse(
    @SerializedName("packAndConfig") val packAndConfig: PackAndConfig
)
