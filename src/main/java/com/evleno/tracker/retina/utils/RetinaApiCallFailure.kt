package com.evleno.tracker.retina.utils

import com.google.gson.annotations.SerializedName

/**
 * Details of one failed events post, handed to the client's error log listener.
 */
data class RetinaApiCallFailure(
    @SerializedName("httpStatus") var httpStatus: String? = null,
    @SerializedName("responseMsg") var responseMsg: String? = null,
    @SerializedName("networkBaseUrl") var networkBaseUrl: String? = null,
    @SerializedName("resultJson") var resultJson: String? = null,
    @SerializedName("failureEventSize") var failureEventSize: Int = 0,
    @SerializedName("errorRecordTime") var errorRecordTime: Double? = null,
    @SerializedName("requestId") var requestId: String? = null,
    @SerializedName("payload") var payload: String? = null,
)
