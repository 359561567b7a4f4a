package com.fsn.nykaa.clevertap

import android.content.Context
import com.fsn.nykaa.nykaa_networking.dto.BaseResponse

interface CleverTapEventSender {
    /**
     * Suspends until the upload answers; null when it could not be made.
     */
    suspend fun sendEvent(
        eventData: CleverTapEventModel.EventData,
        context: Context
    ): BaseResponse<Any>?
}
