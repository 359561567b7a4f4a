/*
 * Holds one wallet customer's profile and balances in a record that Gson, Jackson and Firestore
 * can each fill from incoming data.
 */
package com.fsn.nykaa.wallet.data.model

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.google.firebase.firestore.IgnoreExtraProperties
import com.google.gson.annotations.SerializedName

/**
 * All properties have defaults, which gives the no-argument constructor Firestore needs. Absent
 * keys keep 0, false or empty text, but a key sent as an explicit null still yields null.
 */
@IgnoreExtraProperties
@JsonIgnoreProperties(ignoreUnknown = true)
data class User(
    @SerializedName("created") val created: Long? = 0,
    @SerializedName("updated") val updated: Long? = 0,
    @SerializedName("deleted") val deleted: Boolean? = false,
    @SerializedName("customerId") val customerId: Long? = 0,
    @SerializedName("mobileNumber") val mobileNumber: Long? = 0,
    @SerializedName("name") val name: String? = "",
    @SerializedName("email") val email: String? = "",
    @SerializedName("walletBalance") val walletBalance: Double? = 0.0,
    @SerializedName("rewardBalance") val rewardBalance: Double? = 0.0,
    @SerializedName("walletType") val walletType: String? = "",
    @SerializedName("walletNumber") val walletNumber: String? = "",
    @SerializedName("status") val status: String? = "",
    @SerializedName("fashionCustomerId") val fashionCustomerId: String? = ""
)
