/*
 * Gson model for one credit repayment record, with each field filled from the JSON key of the same
 * name; every field is nullable and stays null when its key is absent.
 */
package com.fsn.nykaa.credit.models.data

import com.google.gson.annotations.SerializedName

data class Repayment(
    @SerializedName("referenceId")
    var referenceId: String? = null,
    @SerializedName("callerReferenceId")
    var callerReferenceId: String? = null,
    @SerializedName("description")
    var description: String? = null,
    @SerializedName("mode")
    var mode: String? = null,
    @SerializedName("url")
    var url: String? = null,
    @SerializedName("createdOn")
    var createdOn: String? = null,
    @SerializedName("amount")
    var amount: Double? = null
)
