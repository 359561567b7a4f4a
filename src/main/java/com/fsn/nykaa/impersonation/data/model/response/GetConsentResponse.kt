/*
 * Gson-mapped reply holding a customer id, a consent flag and the consent time as a raw string.
 */
package com.fsn.nykaa.impersonation.data.model.response

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class GetConsentResponse(
    @SerializedName("customer_id")
    val customerId: Int,
    @SerializedName("consent_for_impersonation")
    val consent: Boolean,
    @SerializedName("consent_timestamp")
    val timeStamp: String,
)
