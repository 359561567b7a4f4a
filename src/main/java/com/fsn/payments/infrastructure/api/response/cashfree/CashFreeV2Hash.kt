/*
 * Gson model of a payment response: payment id, amount, method, channel and action, plus a nested
 * Data object.
 */
package com.fsn.payments.infrastructure.api.response.cashfree

import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so keys absent from the JSON keep these values, including an
 * empty data object.
 */
data class CashFreeV2Hash(

    @field:SerializedName("action")
    var action: String? = null,

    @field:SerializedName("cf_payment_id")
    var cfPaymentId: Long? = null,

    @field:SerializedName("channel")
    var channel: String? = null,

    @field:SerializedName("data")
    var data: Data? = Data(),

    @field:SerializedName("payment_amount")
    var paymentAmount: Long? = null,

    @field:SerializedName("payment_method")
    var paymentMethod: String? = null

)
