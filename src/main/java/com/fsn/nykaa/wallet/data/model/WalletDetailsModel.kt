/*
 * Top-level wallet record that pairs a UserDetailsDTO with an integer scWalletFlag.
 */
package com.fsn.nykaa.wallet.data.model

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.google.firebase.firestore.IgnoreExtraProperties
import com.google.gson.annotations.SerializedName

/**
 * Absent keys leave a default UserDetailsDTO and a flag of 0.
 */
@IgnoreExtraProperties
@JsonIgnoreProperties(ignoreUnknown = true)
data class WalletDetailsModel(
    @SerializedName("userDetailsDTO") val userDetailsDTO: UserDetailsDTO? = UserDetailsDTO(),
    @SerializedName("scWalletFlag") val scWalletFlag: Int? = 0
)
