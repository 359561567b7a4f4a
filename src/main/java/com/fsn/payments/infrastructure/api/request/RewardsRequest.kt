/*
 * Gson request body with five string fields that default to empty strings, so unset fields
 * serialize as "" rather than being left out.
 */
package com.fsn.payments.infrastructure.api.request

import com.google.gson.annotations.SerializedName

data class RewardsRequest(
    @SerializedName("used")
    var used:String="",

    @SerializedName("deviceType")
    var deviceType:String="",
    @SerializedName("appVersion")
    var appVersion:String="",

    @SerializedName("domain")
    var domain:String="",

    @SerializedName("customer_group_id")
    var customer_group_id:String="",
)
