/*
 * Nested Gson model holding a url, a method, a payload and that payload's content type. Every
 * field is nullable and defaults to null.
 */
package com.fsn.payments.infrastructure.api.response.cashfree

import com.google.gson.annotations.SerializedName

data class Data(

    @field:SerializedName("url")
    var url: String? = null,

    @field:SerializedName("payload")
    var payload: String? = null,

    @field:SerializedName("content_type")
    var contentType: String? = null,

    @field:SerializedName("method")
    var method: String? = null

)
