package com.fsn.nykaa.nykaa_networking.dto

import com.google.gson.annotations.SerializedName

/**
 * The envelope every API answers with: "status" tells success from failure, "response" carries the
 * payload (some services answer with it under "data"), and a failure names its code ("error", else
 * "code"), message, title and image.
 */
data class BaseResponse<T>(
    @SerializedName("status") val status: String? = null,
    @SerializedName("response") val response: T? = null,
    @SerializedName("title") val title: String? = null,
    @SerializedName("image_url") val imageUrl: String? = null,
    @SerializedName("message") val message: String? = null,
    @SerializedName("code") val code: Int? = null,
    @SerializedName("error") val error: Int? = null,
    @SerializedName("wait_time_in_seconds") val waitTimeInSeconds: Long? = null,
    @SerializedName("data") val data: T? = null
) {
    fun isResponseSuccess(): Boolean = "success".equals(status, ignoreCase = true)
}
