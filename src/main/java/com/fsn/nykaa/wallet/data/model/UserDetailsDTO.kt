/*
 * Wraps a User together with account-level balances and wallet flags, in one record that Gson,
 * Jackson and Firestore can read.
 */
package com.fsn.nykaa.wallet.data.model

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.google.firebase.firestore.IgnoreExtraProperties
import com.google.gson.annotations.SerializedName

/**
 * A missing user key leaves a default-filled User rather than null. The balances here are separate
 * fields from the ones inside User, and nothing here keeps them in step.
 */
@IgnoreExtraProperties
@JsonIgnoreProperties(ignoreUnknown = true)
data class UserDetailsDTO(
    @SerializedName("user") val user: User? = User(),
    @SerializedName("totalBalance") val totalBalance: Double? = 0.0,
    @SerializedName("rewardBalance") val rewardBalance: Double? = 0.0,
    @SerializedName("walletBalance") val walletBalance: Double? = 0.0,
    @SerializedName("buckets") val buckets: String? = "",
    @SerializedName("verificationRequired") val verificationRequired: Boolean? = false,
    @SerializedName("expiringAmountMessage") val expiringAmountMessage: String? = "",
    @SerializedName("scwalletEnabled") val scwalletEnabled: Boolean? = false
)
