/*
 * Describes one wallet transaction record as decoded by Gson, with each property tied to its JSON
 * key through SerializedName. IgnoreExtraProperties also lets Firestore map documents that carry
 * fields with no matching property. Every constructor parameter has a default, so Kotlin also
 * emits a no-argument constructor, and nested reward data starts as an empty RewardPointDetails.
 */
package com.fsn.nykaa.wallet.data.model

import com.google.firebase.firestore.IgnoreExtraProperties
import com.google.gson.annotations.SerializedName

/**
 * Defaults only fill keys that are absent from the JSON; an explicit null leaves the property
 * null, so amount, created and the rest must still be null-checked. Private properties such as
 * status or walletType cannot be read from other classes, yet they still count in equals, hashCode
 * and toString.
 */
@IgnoreExtraProperties
data class DataList(@SerializedName("id")
                    private var id: Long? = 0,
                    @SerializedName("customerId")
                    private var customerId: Long? = 0,
                    @SerializedName("amount")
                    var amount: Double? = 0.0,
                    @SerializedName("status")
                    private var status: String? = "",
                    @SerializedName("type")
                    private var type: String? = "",
                    @SerializedName("transactionType")
                    var transactionType: String? = "",
                    @SerializedName("transactionDirection")
                    private var transactionDirection: String? = "",
                    @SerializedName("referenceId")
                    var referenceId: String? = "",
                    @SerializedName("externalReferenceId")
                    var externalReferenceId: String? = "",
                    @SerializedName("subType")
                    var subType: String? = "",
                    @SerializedName("title")
                    private var title: String? = "",
                    @SerializedName("description")
                    var description: String? = "",
                    @SerializedName("created")
                    var created: Long? = 0,
                    @SerializedName("errorMessage")
                    private var errorMessage: String? = "",
                    @SerializedName("vaultExceptionEnum")
                    private var vaultExceptionEnum: String? = "",
                    @SerializedName("diffAmount")
                    private var diffAmount: String? = "",
                    @SerializedName("walletType")
                    private var walletType: String? = "",
                    @SerializedName("rewardPointDetails")
                    private var rewardPointDetails: RewardPointDetails? = RewardPointDetails(),
                    @SerializedName("domain")
                    private var domain: String? = "",
                    @SerializedName("batchNumber")
                    private var batchNumber: String? = "",
                    @SerializedName("expiry")
                    var expiry: String? = "")
