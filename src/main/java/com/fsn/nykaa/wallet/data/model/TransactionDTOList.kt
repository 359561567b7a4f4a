/*
 * Models one transaction entry decoded by Gson through SerializedName keys. It shares most of its
 * keys with DataList but adds ruleId, ruleTitle and ruleDescription, and it omits type, title,
 * walletType, domain, batchNumber, rewardPointDetails, errorMessage, vaultExceptionEnum and
 * diffAmount. IgnoreExtraProperties lets Firestore mapping skip unknown fields, and the
 * all-default parameters give the class a no-argument constructor.
 */
package com.fsn.nykaa.wallet.data.model

import com.google.firebase.firestore.IgnoreExtraProperties
import com.google.gson.annotations.SerializedName

/**
 * Only amount, transactionType, subType, the two reference ids, description, created, expiry and
 * ruleTitle are public. The id, customerId, status, transactionDirection, ruleId and
 * ruleDescription properties stay private but still affect equality. A key missing from the JSON
 * keeps its default, such as amount 0.0, while an explicit null overrides it.
 */
@IgnoreExtraProperties
data class TransactionDTOList(@SerializedName("id")
                              private var id: Long? = 0,
                              @SerializedName("customerId")
                              private var customerId: Long? = 0,
                              @SerializedName("amount")
                              var amount: Double? = 0.0,
                              @SerializedName("status")
                              private var status: String? = "",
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
                              @SerializedName("description")
                              var description: String? = "",
                              @SerializedName("created")
                              var created: Long? = 0,
                              @SerializedName("expiry")
                              var expiry: String? = "",
                              @SerializedName("ruleId")
                              private var ruleId: String? = "",
                              @SerializedName("ruleTitle")
                              var ruleTitle: String? = "",
                              @SerializedName("ruleDescription")
                              private var ruleDescription: String? = "")
